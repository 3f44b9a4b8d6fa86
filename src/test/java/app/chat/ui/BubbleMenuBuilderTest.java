/*
 * Adds two menu items and checks they land at matching indexes of two parallel lists: labels pair
 * the given id with the resolved string, and callbacks keep the passed instance.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.Pair;

import androidx.emoji2.widget.EmojiTextView;

import cn.txjdsk.tongxin.R;

import com.chat.base.views.BubbleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleMenuBuilderTest {

    @Test
    public void eachEntryKeepsItsTextAndCallbackAtTheSameIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleMenuBuilder builder = new BubbleMenuBuilder(new EmojiTextView(activity), new BubbleLayout(activity, null));
        ClickCallback first = () -> { };
        ClickCallback second = () -> { };
        // Both items use the same string, so only the id tells their labels apart.
        builder.addItem(7, R.string.app_name, first);
        builder.addItem(9, R.string.app_name, second);
        assertEquals(new Pair<>(9, activity.getString(R.string.app_name)), builder.labels.get(1));
        // assertSame checks identity, so each stored callback must be the very lambda passed.
        assertSame(first, builder.callbacks.get(0));
        assertSame(second, builder.callbacks.get(1));
    }
}
