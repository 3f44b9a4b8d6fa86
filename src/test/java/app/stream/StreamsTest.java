/*
 * Checks the stream helpers and two small keyed types using only in-memory data: a stream that
 * enforces a declared length, a stream over a ByteBuffer, a stream that keeps its delegate's
 * failure, a key built from two or three classes, and a map whose hash is cached. Each test drives
 * one instance through a fixed sequence of calls and checks the result after each step, so the
 * order of calls inside a test is itself under test. The tests share no state.
 */
package app.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bumptech.glide.load.resource.bitmap.MarkableBufferedInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

public class StreamsTest {

    @Test
    public void lengthLimitThrowsOnlyWhenTheStreamEndsEarly() throws IOException {
        // Four bytes against a limit of four: a single read returns all 4 even though the buffer
        // has room for 8, and the next read then sees a normal end.
        LengthLimitInputStream full = new LengthLimitInputStream(new ByteArrayInputStream(new byte[4]), 4);
        assertEquals(4, full.read(new byte[8]));
        assertEquals(-1, full.read());

        // Three bytes against a declared five: the bulk read still returns 3 without error, and
        // only the next read, which meets the end before 5 bytes, throws with both counts in its
        // message.
        LengthLimitInputStream shortStream = new LengthLimitInputStream(new ByteArrayInputStream(new byte[3]), 5);
        assertEquals(3, shortStream.read(new byte[8]));
        try {
            shortStream.read();
            fail("an early end must throw");
        } catch (IOException e) {
            assertEquals("Failed to read all expected data, expected: 5, but read: 3", e.getMessage());
        }
    }

    @Test
    public void byteBufferStreamReadsSkipsMarksAndResets() throws IOException {
        // 0xFF is placed second so the single-byte read must return it unsigned as 255 and not as
        // -1, which would look like the end of the stream.
        ByteBufferInputStream in = new ByteBufferInputStream(ByteBuffer.wrap(new byte[] {1, (byte) 0xFF, 3, 4, 5}));
        try {
            in.reset();
            fail("reset before mark must throw");
        } catch (IOException expected) {
        }
        assertEquals(1, in.read());
        // The mark is set at position 1, so the later reset comes back here: 4 bytes are available
        // again and the next read is 255 again.
        in.mark(0);
        assertEquals(255, in.read());
        // This skips bytes 3 and 4. The bulk read below then asks for 4 bytes, but only the byte 5
        // is left, so it returns 1.
        assertEquals(2, in.skip(2));
        byte[] rest = new byte[4];
        assertEquals(1, in.read(rest, 0, 4));
        assertEquals(5, rest[0]);
        assertEquals(-1, in.read());
        // At the end of the stream, skip reports -1 rather than 0.
        assertEquals(-1, in.skip(1));
        in.reset();
        assertEquals(4, in.available());
        assertEquals(255, in.read());
    }

    @Test
    public void exceptionCatchingStreamRecordsAndRethrows() throws IOException {
        IOException failure = new IOException("broken");
        ExceptionCatchingInputStream in = new ExceptionCatchingInputStream();
        // The delegate field is set directly, and the wrapped stream throws on every read. The
        // first read must pass that same exception instance up to the caller and also keep it in
        // the exception field.
        in.delegate = new MarkableBufferedInputStream(new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        });
        try {
            in.read();
            fail("the failure must reach the caller");
        } catch (IOException e) {
            assertSame(failure, e);
        }
        assertSame(failure, in.exception);
    }

    @Test
    public void multiClassKeyComparesTwoOrThreeClasses() {
        // A null third class makes a two-class key. Keys with the same classes in the same order
        // are equal and have equal hashes, but adding a third class or swapping the order breaks
        // equality.
        MultiClassKey two = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(two, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(two.hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        assertNotEquals(two, new MultiClassKey(String.class, Integer.class, Long.class));
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class),
                new MultiClassKey(String.class, Integer.class, Long.class));
        assertNotEquals(two, new MultiClassKey(Integer.class, String.class, null));
    }

    @Test
    public void cachedHashMapRecomputesAfterEachChange() {
        // The cached hash follows the contents: adding b changes it, removing b restores the
        // one-entry value, and clearing brings it back to 0.
        CachedHashMap map = new CachedHashMap(4);
        map.put("a", 1);
        int first = map.hashCode();
        map.put("b", 2);
        assertNotEquals(first, map.hashCode());
        map.removeAt(map.indexOfKey("b"));
        assertEquals(first, map.hashCode());
        map.clear();
        assertEquals(0, map.hashCode());
        assertTrue(map.isEmpty());
    }
}
