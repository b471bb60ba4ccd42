package types;

/** One stored firmware version, such as "V4.16". */
public class Software {
    private final String versionString;

    public Software(String versionString)
    {
        this.versionString = versionString;
    }

    /** @return the version without "V" and dot, "V4.16" -> 416, as checkLastSwVersions encodes it */
    public int getVersion()
    {
        return Integer.parseInt(versionString.replace("V","").replace(".",""));
    }

    public String getVersionString()
    {
        return versionString;
    }
}
