package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Pair;

import androidx.emoji2.widget.EmojiTextView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleMenuBuilderTest {

    @Test
    public void eachItemKeepsItsLabelAndCallbackAtTheSameIndex() {
        BubbleMenuBuilder builder = new BubbleMenuBuilder(
                new EmojiTextView(RuntimeEnvironment.getApplication()), null);
        ClickCallback copy = () -> { };
        ClickCallback cancel = () -> { };
        builder.addItem(7, android.R.string.copy, copy);
        builder.addItem(9, android.R.string.cancel, cancel);
        Pair<?, ?> second = (Pair<?, ?>) builder.labels.get(1);
        assertEquals(9, second.first);
        assertEquals("Cancel", second.second);
        assertSame(cancel, builder.callbacks.get(1));
        assertEquals("Copy", ((Pair<?, ?>) builder.labels.get(0)).second);
    }
}
