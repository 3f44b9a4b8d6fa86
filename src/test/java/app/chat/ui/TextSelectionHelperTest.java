/*
 * Puts an EmojiTextView in a BubbleLayout on a live activity and drives TextSelectionHelper
 * through long clicks, touches, clicks, and tree-observer callbacks. The state under test is read
 * from the helper's fields: the selection's text and range, startHandle's popup, the menu popup,
 * and prepared, which every ending must leave true. marks counts the highlight spans in the text,
 * and a finished selection must leave none. setUp idles the main looper so the text is laid out
 * before any touch arrives.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.emoji2.widget.EmojiTextView;

import com.chat.base.views.BubbleLayout;

import java.lang.reflect.Method;
import java.time.Duration;

import spans.ColorSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Selecting text in a chat bubble: a long click selects and marks it, then a click, a touch
 * elsewhere or a scroll ends the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class TextSelectionHelperTest {
    private BubbleLayout bubble;
    private EmojiTextView text;
    private TextSelectionHelper helper;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bubble = new BubbleLayout(activity, null);
        text = new EmojiTextView(activity);
        text.setText("hello world");
        bubble.addView(text);
        LinearLayout page = new LinearLayout(activity);
        // -2 is WRAP_CONTENT, so the bubble covers only the text and the rest of the page is
        // empty.
        page.addView(bubble, new LinearLayout.LayoutParams(-2, -2));
        activity.setContentView(page);
        helper = new TextSelectionHelper(new BubbleMenuBuilder(text, bubble));
        // Runs the pending layout so the text has a Layout and real window coordinates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int marks() {
        // Counts BackgroundColorSpan marks over the whole text; one active selection is expected
        // to add exactly one.
        Spannable s = (Spannable) text.getText();
        return s.getSpans(0, s.length(), BackgroundColorSpan.class).length;
    }

    private static MotionEvent down(float x, float y) {
        // Down time and event time are both now, and the final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void aLongClickOnTheBubbleSelectsAllAndAClickEndsIt() {
        assertTrue(bubble.performLongClick());
        assertEquals("hello world", helper.selection.text);
        assertEquals(1, marks());
        assertTrue(helper.startHandle.popupWindow.isShowing());
        // A second long click moves the one mark instead of adding another.
        bubble.performLongClick();
        assertEquals(1, marks());

        bubble.performClick();
        assertTrue(helper.prepared);
        assertEquals(0, marks());
        assertFalse(helper.startHandle.popupWindow.isShowing());
    }

    @Test
    public void aLongClickOnTheTextSelectsUnderTheTouchAndATouchElsewhereEndsIt() {
        // The down at (1, 1) tells the helper where the press is; the long click there is expected
        // to select "he".
        text.dispatchTouchEvent(down(1, 1));
        text.performLongClick();
        assertEquals("he", helper.selection.text);
        assertEquals(1, marks());

        View root = text.getRootView();
        // Below the bubble, where no view takes the touch.
        root.dispatchTouchEvent(down(root.getWidth() - 1, root.getHeight() - 1));
        assertTrue(helper.prepared);
        assertEquals(0, marks());
    }

    @Test
    public void theSelectionMenuShowsOverTheSelectedCharacters() {
        text.dispatchTouchEvent(down(1, 1));
        text.performLongClick();
        // The menu's x, in window coordinates, must fall between the horizontal positions of the
        // selection's start and end offsets, each shifted by the text's own x in the window.
        PopupWindow menu = (PopupWindow) helper.popup.window;
        int x = ((WindowManager.LayoutParams) menu.getContentView().getRootView().getLayoutParams()).x;
        int[] window = new int[2];
        text.getLocationInWindow(window);
        Layout layout = text.getLayout();
        assertTrue(x >= window[0] + layout.getPrimaryHorizontal(helper.selection.start));
        assertTrue(x <= window[0] + layout.getPrimaryHorizontal(helper.selection.end));
        // Ends the selection so its popups do not outlive the test.
        bubble.performClick();
    }

    /** A marked mention whose closing space is missing grows to the end of the text, not past it. */
    @Test
    public void aLongClickOnAMentionWithoutItsSpaceSelectsToTheEndOfTheText() {
        SpannableString mention = new SpannableString("@ann");
        // The span covers all four characters and no space follows, so the selection must stop at
        // offset 4, the end of the text.
        mention.setSpan(new ColorSpan(0x330000FF), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(mention);
        // Lays out the new text before it is touched.
        shadowOf(Looper.getMainLooper()).idle();
        text.dispatchTouchEvent(down(1, 1));
        text.performLongClick();
        assertEquals("@ann", helper.selection.text);
        bubble.performClick();
    }

    @Test
    public void aScrollHidesTheSelectionAndTheNextDrawEndsIt() throws Exception {
        bubble.performLongClick();
        ViewTreeObserver observer = text.getViewTreeObserver();
        // What the window does when a view scrolled (the dispatch is hidden from apps).
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // The method is hidden from apps, so reflection needs setAccessible before invoke.
        scrolled.setAccessible(true);
        scrolled.invoke(observer);
        // A scroll hides the handle but leaves the mark until the next draw.
        assertFalse(helper.startHandle.popupWindow.isShowing());
        assertEquals(1, marks());

        observer.dispatchOnPreDraw();
        // Running the looper for the helper's dismissDelay runs the dismissal that follows the
        // pre-draw, which clears the mark and leaves the helper prepared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(helper.dismissDelay));
        assertTrue(helper.prepared);
        assertEquals(0, marks());
    }
}
