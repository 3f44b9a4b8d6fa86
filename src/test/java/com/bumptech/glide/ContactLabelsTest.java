/*
 * Checks how label saving through CheckHelpers and label loading through MiscHelpers handle
 * duplicate, null, empty and malformed input. Labels are stored under a key that ends in the
 * signed-in uid, so setUp first stores a user u1. The second test writes straight to that user's
 * shared preferences key to feed loadLabels malformed data.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.widget.EditText;

import app.model.Profile;

import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Chosen contacts saved as a label (CheckHelpers.showSaveLabelDialog) come back from the user's label list (MiscHelpers.loadLabels). */
@RunWith(RobolectricTestRunner.class)
public class ContactLabelsTest {

    @Before
    public void setUp() {
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
    }

    @Test
    public void aNamedLabelKeepsTheChosenContactsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] sure = {false};
        // The chosen list holds a null and u2 twice. The saved label must keep u2 and u3 once
        // each, in the order they first appear.
        ArrayList<WKChannel> chosen = new ArrayList<>(Arrays.asList(
                new WKChannel("u2", (byte) 1), null, new WKChannel("u3", (byte) 1), new WKChannel("u2", (byte) 1)));

        CheckHelpers.showSaveLabelDialog(activity, chosen, () -> sure[0] = true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's text field is found by walking its views rather than by an id.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("Team");
        // The main looper is idled after the click so that any work the save posted has run before
        // the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(sure[0]);
        List<Profile> labels = MiscHelpers.loadLabels(activity);
        assertEquals(1, labels.size());
        // The label's name is read from avatar and its uid list from friends.
        assertEquals("Team", labels.get(0).avatar);
        assertEquals(Arrays.asList("u2", "u3"), labels.get(0).friends);
    }

    @Test
    public void noDialogWithoutAContactAndBrokenEntriesAreSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A contact with an empty uid does not count, so no dialog is shown at all.
        CheckHelpers.showSaveLabelDialog(activity, new ArrayList<>(Arrays.asList(new WKChannel("", (byte) 1))), () -> { });
        assertNull(ShadowAlertDialog.getLatestDialog());

        // The stored array starts with a bare number, and its one object lists an empty uid.
        // Loading keeps only that object, with its id in name, and drops the empty uid.
        RuntimeEnvironment.getApplication().getSharedPreferences("wk_label_store", Context.MODE_PRIVATE).edit()
                .putString("labels_u1", "[1,{\"id\":\"l2\",\"name\":\"B\",\"uids\":[\"\",\"u4\"]}]").commit();
        List<Profile> labels = MiscHelpers.loadLabels(activity);
        assertEquals(1, labels.size());
        assertEquals("l2", labels.get(0).name);
        assertEquals(Arrays.asList("u4"), labels.get(0).friends);
    }

    /**
     * Searches the view tree depth-first and returns the first EditText it meets, or null when
     * there is none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
