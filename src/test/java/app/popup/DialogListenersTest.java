/*
 * Covers three small dialog helpers. DialogButtonListener maps its mode to an index reported to
 * the callback. ClearSelectionLinkMovementMethod drops the text selection when a touch ends.
 * KeyboardDismissListener hides the soft keyboard for its edit text when the dialog is dismissed.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.Selection;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DialogListenersTest {

    @Test
    public void dialogButtonsReportTheirIndexByMode() {
        List<Integer> reported = new ArrayList<>();
        IndexClickListener callback = reported::add;
        // Trace of the asserts: mode 0 reports 1 and mode 1 reports 0.
        new DialogButtonListener(callback, 0).onClick(null, 0);
        new DialogButtonListener(callback, 1).onClick(null, 0);
        // Any other mode, such as 5, reports 1.
        new DialogButtonListener(callback, 5).onClick(null, 0);
        // A null callback reports nothing and does not throw, which leaves the list at [1, 0, 1].
        new DialogButtonListener(null, 1).onClick(null, 0);
        assertEquals(List.of(1, 0, 1), reported);
    }

    @Test
    public void linkTouchesDropTheSelectionWhenTheyEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        SpannableString text = new SpannableString("hello world");
        view.setText(text);
        // Selection 2..5 is set on the spannable itself, the same object the movement method
        // receives.
        Selection.setSelection(text, 2, 5);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at the origin is the end of a touch.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0);
        new ClearSelectionLinkMovementMethod().onTouchEvent(view, text, up);
        // -1 means the selection was removed.
        assertEquals(-1, Selection.getSelectionStart(text));
    }

    @Test
    public void dismissingTheDialogHidesTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hiding it can be observed.
        manager.showSoftInput(edit, 0);
        assertTrue(Shadows.shadowOf(manager).isSoftInputVisible());
        new KeyboardDismissListener(activity, edit).onDismiss(null);
        assertFalse(Shadows.shadowOf(manager).isSoftInputVisible());
    }
}
