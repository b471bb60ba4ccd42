package db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;

import types.Software;

/**
 * The firmware database: the classpath resource db/SoftwareVersions.txt, one entry a line in the
 * form "<name>,V<major>.<minor>", read once on first use.
 */
public class SoftwareVersions {
    private static HashMap<String, LinkedList<Software>> versionsByName;

    /**
     * @param name the firmware name, exactly as stored, blanks included
     * @return every version stored for the name, the newest first, or null if none is stored
     */
    public static synchronized LinkedList<Software> getLatestSoftwareVersion(String name)
    {
        if (versionsByName == null)
        {
            versionsByName = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    SoftwareVersions.class.getResourceAsStream("SoftwareVersions.txt"), StandardCharsets.UTF_8)))
            {
                reader.lines().filter(line -> !line.isEmpty()).forEach(line -> versionsByName
                        .computeIfAbsent(line.split(",")[0], key -> new LinkedList<>())
                        .add(new Software(line.split(",")[1])));
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            versionsByName.values().forEach(list -> list.sort(Comparator.comparingInt(Software::getVersion).reversed()));
        }
        return versionsByName.get(name);
    }
}
