package desktopapplication1;

import db.VersionLog;

public class DesktopApplication1 {
    /** @return true when the classes are loaded from a class folder, false from the packaged jar */
    public static boolean isDevEnv()
    {
        return DesktopApplication1.class.getResource("DesktopApplication1.class").getProtocol().equals("file");
    }

    public static void main(String[] args)
    {
        System.out.println(VersionLog.getCurrentVersion());
        VersionLog.getVersionInfo();
    }
}
