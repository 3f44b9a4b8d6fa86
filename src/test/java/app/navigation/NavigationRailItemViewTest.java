/*
 * Measures a NavigationRailItemView with width capped at 200 and an UNSPECIFIED height spec
 * carrying 900. It checks that the item still grows to at least the size in the spec instead of
 * staying at its natural height.
 */
package app.navigation;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationRailItemViewTest {

    @Test
    public void anUnspecifiedHeightIsRaisedToTheSpecSize() {
        // Built under a MaterialComponents theme so the view's themed attributes resolve.
        NavigationRailItemView item = new NavigationRailItemView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        item.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.UNSPECIFIED));
        assertTrue(item.getMeasuredHeight() >= 900);
    }
}
