/*
 * Checks KeyValueWriter's line format and flushing: each flushTo writes the buffered lines to the
 * file and leaves the buffer empty, and a second flush adds to the file rather than replacing it.
 */
package text.report;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeyValueWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void padsKeysHandsTheLinesToTheSinkThenClears() throws Exception {
        File report = new File(folder.getRoot(), "report.txt");
        KeyValueWriter writer = new KeyValueWriter();
        writer.appendEntry("model", "X1");
        writer.appendEntry("", "plain");
        String longKey = "k".repeat(50);
        writer.appendEntry(longKey, "v");
        writer.flushTo(report.getPath());
        assertEquals(0, writer.getBuffer().length());

        writer.appendEntry("os", "15");
        writer.flushTo(report.getPath());

        // Keys are padded to 50 characters (5 plus 45, 2 plus 48), a 50-character key gets no
        // padding, and an empty key leaves just the value.
        String expected = "model" + " ".repeat(45) + " = X1 \n"
                + "plain \n"
                + longKey + " = v \n"
                + "os" + " ".repeat(48) + " = 15 \n";
        assertEquals(expected, new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
    }
}
