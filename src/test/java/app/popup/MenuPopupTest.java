/*
 * Shows the message menu through the shared PopupManagerHolder.instance at a touch point. It
 * checks that the window is showing, is the one Robolectric recorded, and has one row in
 * itemsLayout per item. Clicking a row runs that item's action and dismisses the window.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.chat.base.entity.PopupMenuItem;
import com.chat.base.ui.components.ActionBarPopupWindow.ActionBarPopupWindowLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A long press shows the message menu with one row per item; a row runs its action and closes the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuPopupTest {
    @Test
    public void menuShowsOneRowPerItemAndARowRunsItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(new FrameLayout(activity));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(anchor);
        java.util.List<String> ran = new java.util.ArrayList<>();
        PopupManager manager = PopupManagerHolder.instance;
        // Fractional touch coordinates are passed as the position.
        manager.showMenuPopup(anchor, new float[]{10.4f, 20.6f}, Arrays.asList(
                new PopupMenuItem("Copy", 0, () -> { }),
                new PopupMenuItem("Delete", 0, () -> ran.add("delete"))), null);

        // manager.popup holds the window that is currently shown.
        MenuPopupWindow popup = manager.popup;
        assertTrue(popup.isShowing());
        assertSame(popup, shadowOf(activity.getApplication()).getLatestPopupWindow());
        android.widget.LinearLayout rows = ((ActionBarPopupWindowLayout) popup.getContentView()).itemsLayout;
        assertEquals(2, rows.getChildCount());

        // Rows follow list order, so index 1 is Delete.
        rows.getChildAt(1).performClick();
        assertEquals(java.util.List.of("delete"), ran);
        // Running the action also closes the menu.
        org.junit.Assert.assertFalse(popup.isShowing());
    }
}
