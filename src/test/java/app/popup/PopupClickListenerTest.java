/*
 * Checks PopupClickListener in two modes. ACTION_TOGGLE_SWITCH_VIEW flips a SwitchView on each
 * click. ACTION_FOCUS_INPUT focuses the InputBarHolder's edit text, or, once forwardClick is set,
 * passes the clicked view to the holder's clickListener instead.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.binding.InputBinding;
import com.chat.base.ui.components.SwitchView;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;

import inputbar.InputBarHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own taps in the click bag: a switch row toggles, an input bar focuses or hands the tap on. */
@RunWith(RobolectricTestRunner.class)
public class PopupClickListenerTest {

    @Test
    public void switchesToggleAndInputBarsFocusOrForwardTheTap() {
        SearchWithImgActivity activity = Robolectric.buildActivity(SearchWithImgActivity.class).setup().get();
        SwitchView switchView = new SwitchView(activity, null);
        // One listener instance toggles on every click, so two clicks bring the switch back to
        // unchecked.
        PopupClickListener toggle = new PopupClickListener(switchView, PopupClickListener.ACTION_TOGGLE_SWITCH_VIEW);
        toggle.onClick(switchView);
        assertTrue(switchView.checked);
        toggle.onClick(switchView);
        assertFalse(switchView.checked);

        LinearLayout root = new LinearLayout(activity);
        AppCompatEditText input = new AppCompatEditText(activity);
        root.addView(input);
        // The views are put in the activity's content so the input can take focus.
        activity.setContentView(root);
        InputBarHolder holder = new InputBarHolder();
        holder.inputBar = new InputBinding(root, input);
        PopupClickListener tap = new PopupClickListener(holder, PopupClickListener.ACTION_FOCUS_INPUT);
        // With forwardClick unset, a tap on the root focuses the input.
        tap.onClick(root);
        assertTrue(input.hasFocus());

        List<View> forwarded = new ArrayList<>();
        // Once forwardClick is set, the same tap goes to clickListener with the clicked view
        // instead of focusing.
        holder.forwardClick = true;
        holder.clickListener = forwarded::add;
        tap.onClick(root);
        assertEquals(List.of(root), forwarded);
    }
}
