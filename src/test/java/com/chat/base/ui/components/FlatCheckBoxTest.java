package com.chat.base.ui.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FlatCheckBoxTest {

    @Test
    public void checkingSetsProgressAtOnceWhenDetachedAndAnimatesItWhenShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlatCheckBox box = new FlatCheckBox(activity);
        box.setChecked(true);
        assertEquals(1f, box.progress, 0f);

        activity.setContentView(box);
        box.setChecked(false);
        assertEquals(1f, box.progress, 0f);
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        assertEquals(0f, box.progress, 0f);
    }
}
