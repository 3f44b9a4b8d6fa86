/*
 * Binds rows of a BottomListPopupView through PopupListAdapter. The row whose position equals the
 * popup's checkedPosition gets the theme colour and a visible check mark. Other rows get #222222
 * text and a hidden check. Text is left-aligned in both cases.
 */
package app.popup;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.txjdsk.tongxin.R;

import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.impl.BottomListPopupView;

import theme.ThemeColors;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupListAdapterTest {

    @Test
    public void bottomListMarksOnlyTheCheckedRow() {
        Context context = RuntimeEnvironment.getApplication();
        BottomListPopupView popup = new BottomListPopupView(context);
        // Position 1 is checked, which is "Pin" in the list below.
        popup.checkedPosition = 1;
        PopupListAdapter adapter = new PopupListAdapter(popup, Arrays.asList("Mute", "Pin"), 1);
        // One inflated row is reused for both convert calls, so the second call must undo the
        // colour and check mark set by the first.
        View row = LayoutInflater.from(context).inflate(R.layout._xpopup_adapter_text_match, null);
        ViewHolder holder = new ViewHolder(row);
        TextView text = row.findViewById(R.id.tv_text);
        View check = row.findViewById(R.id.check_view);

        adapter.convert(holder, "Pin", 1);
        assertEquals("Pin", text.getText().toString());
        assertEquals(ThemeColors.themeColor, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, check.getVisibility());
        // Gravity is resolved for left-to-right layout and masked to its horizontal part before
        // comparing.
        assertEquals(Gravity.LEFT, Gravity.getAbsoluteGravity(text.getGravity(), View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK);

        adapter.convert(holder, "Mute", 0);
        assertEquals("Mute", text.getText().toString());
        assertEquals(Color.parseColor("#222222"), text.getCurrentTextColor());
        // Unchecked rows hide the check mark entirely, not just make it invisible.
        assertEquals(View.GONE, check.getVisibility());
    }
}
