/*
 * Tests the release-notes class through its static calls: the current version, the HTML notes and
 * firmware list printed to standard output, and the program's entry point run from a jar. The
 * captured helper swaps System.out for a buffer so printed text can be compared. The last test
 * packs the compiled classes into a temporary jar and loads main through a fresh class loader, so
 * the class resource is no longer reached through a "file" URL.
 */
package db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import desktopapplication1.DesktopApplication1;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionLogTest {
    /**
     * Lets lambdas and method references that throw checked exceptions, such as a reflective
     * invoke, be passed to captured.
     */
    interface Job { void run() throws Exception; }

    private static String captured(Job job) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try
        {
            job.run();
        }
        finally
        {
            // Restoring in finally keeps a failing job from leaving later tests writing into a
            // discarded buffer.
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @Test
    void currentVersionIsTheNewestRelease()
    {
        assertEquals("2022.1", VersionLog.getCurrentVersion());
    }

    @Test
    void versionInfoListsTheNewestReleaseOnly() throws Exception
    {
        // The expected notes carry today's date, so the text is built when the test runs.
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        String notes = captured(VersionLog::getVersionInfo);
        assertTrue(notes.startsWith("<h1>" + today + ": ControlPanel 2021.3 </h1>\n"), notes);
        assertTrue(notes.contains("\n<li>DEVKLM21: Ansteuerung Vibrationsmotor implementiert</li>\n"), notes);
        assertFalse(notes.contains("Neue KLM 4/16 Firmware"), notes);
        assertFalse(notes.contains("<li></li>"), notes);
        assertTrue(notes.contains("ControlPanel_jre_20213.exe\">ControlPanel (" + today + ") [47.9MB] ... download</a></h2>\n"), notes);
    }

    @Test
    void firmwareComparisonListsOnlyNewerStoredVersions() throws Exception
    {
        assertEquals("<h2>Neue Firmware-Versionen</h2>\n<ul>\n<li>BCS - SC (V1.20): </li>\n</ul>\n",
                     captured(VersionLog::checkLastSwVersions));
    }

    @Test
    void packagedProgramWritesOnlyTheCurrentVersion(@TempDir Path folder) throws Exception
    {
        Path classes = Path.of(DesktopApplication1.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path jar = folder.resolve("program.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes))
        {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
            {
                // Jar entry names need forward slashes, while relativize gives backslashes on
                // Windows.
                out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, out);
            }
        }
        // With the platform loader as parent, the program's classes cannot come from the test
        // classpath and must be read from the jar.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, ClassLoader.getPlatformClassLoader()))
        {
            Method main = loader.loadClass("desktopapplication1.DesktopApplication1").getMethod("main", String[].class);
            // The cast passes the empty array as main's single argument instead of spreading it as
            // varargs.
            assertEquals("2022.1\n", captured(() -> main.invoke(null, (Object) new String[0])));
        }
    }
}
