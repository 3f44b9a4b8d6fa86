/*
 * MaxLengthFilter is tested as an InputFilter that trims inserted text to the room left under its
 * limit without splitting a surrogate pair. LooperThread is tested as exposing its handler once
 * the ready latch opens.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxLengthFilterTest {

    @Test
    public void cutsInputAtTheLimit() {
        MaxLengthFilter filter = new MaxLengthFilter(10);
        SpannableStringBuilder dest = new SpannableStringBuilder("12345678");
        // dest has 8 of 10 characters, so "ab" fits and null means the input is accepted
        // unchanged.
        assertNull(filter.filter("ab", 0, 2, dest, 8, 8));
        // Only 2 slots are left, so "abcd" is cut to "ab".
        assertEquals("ab", filter.filter("abcd", 0, 4, dest, 8, 8).toString());
        // Replacing positions 6..8 frees 2 characters, so the room is 10 - 8 + 2 = 4, giving
        // "abcd".
        assertEquals("abcd", filter.filter("abcdef", 0, 6, dest, 6, 8).toString());
        // A full dest gives an empty string, which rejects the input.
        assertEquals("", filter.filter("x", 0, 1, new SpannableStringBuilder("0123456789"), 10, 10));
    }

    @Test
    public void neverSplitsASurrogatePair() {
        MaxLengthFilter filter = new MaxLengthFilter(3);
        String emoji = "a\uD83D\uDE00";
        // Limit 3 with 1 character used leaves 2; "a" plus the pair would need 3, and cutting at 2
        // would split the pair, so only "a" remains.
        assertEquals("a", filter.filter(emoji, 0, 3, new SpannableStringBuilder("1"), 1, 1).toString());
        // One slot is left but the pair needs 2, so nothing is inserted.
        assertEquals("", filter.filter("\uD83D\uDE00", 0, 2, new SpannableStringBuilder("12"), 2, 2).toString());
    }

    @Test
    public void looperThreadHandsOutItsHandlerOnceReady() throws InterruptedException {
        LooperThread thread = new LooperThread("worker");
        // Waits up to 5 seconds for the thread to signal that its handler is ready.
        assertTrue(thread.readyLatch.await(5, TimeUnit.SECONDS));
        assertNotNull(thread.handler);
        assertEquals(thread, thread.handler.getLooper().getThread());
        // Quitting the looper lets the worker thread end.
        thread.handler.getLooper().quit();
    }
}
