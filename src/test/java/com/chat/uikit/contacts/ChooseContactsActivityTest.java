/*
 * Tests the contact chooser against channels saved in the IM store after u1 is logged in through
 * ChatConfig and the startup task has run. Bob and Carl are followed and Dan is not, and only the
 * followed two are listed. The test then saves with nothing checked and filters by a keyword,
 * checks Carl and clears the filter. It saves once under an empty name and once under "work",
 * reading the stored labels back through MiscHelpers.loadLabels.
 */
package com.chat.uikit.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.camera.camera2.internal.StartupTask;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Profile;
import appcontext.AppContextHolder;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ChatConfig;
import com.bumptech.glide.MiscHelpers;
import com.chat.base.entity.UserInfoEntity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chooser lists the friends from the IM store, filters and checks them, and saves the checked ones as a label. */
@RunWith(RobolectricTestRunner.class)
public class ChooseContactsActivityTest {

    /**
     * Idles the main looper first, since filter results are posted, then lays the list out so its
     * rows exist as children.
     */
    private static RecyclerView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Depth-first search of the view tree for the first EditText, returning null when there is
     * none; used to reach the name field inside the label dialog.
     */
    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void friendsAreFilteredCheckedAndSavedAsALabelButNotUnderAnEmptyName() {
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t-u1";
        ChatConfig.setUserInfo(info);
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        StartupTask startUp = AppContextHolder.initTask;
        startUp.start((String) startUp.processName, (Application) startUp.application);
        // Each row is uid, name and follow flag; only "1" marks a followed friend.
        String[][] channels = {{"u2", "Bob", "1"}, {"u3", "Carl", "1"}, {"u4", "Dan", "0"}};
        for (String[] c : channels) {
            WKChannel channel = new WKChannel(c[0], (byte) 1);
            channel.channelName = c[1];
            channel.follow = Integer.parseInt(c[2]);
            WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
        }
        ChooseContactsActivity activity = Robolectric.buildActivity(ChooseContactsActivity.class).setup().get();
        // Dan (follow 0) is left out, so two rows.
        assertEquals(2, list(activity).getChildCount());

        // With nothing checked, saving only shows the "select first" toast.
        activity.findViewById(R.id.saveLabelBtn).performClick();
        assertEquals(activity.getString(R.string.label_select_first), ShadowToast.getTextOfLatestToast());

        EditText searchEt = activity.findViewById(R.id.searchEt);
        // The lowercase "car" finds "Carl", so the filter ignores case.
        searchEt.setText("car");
        RecyclerView rows = list(activity);
        assertEquals(1, rows.getChildCount());
        assertEquals("Carl", ((CheckedTextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        // The list is laid out again after the click, and the rebound row shows Carl as checked.
        assertTrue(((CheckedTextView) list(activity).getChildAt(0)).isChecked());
        searchEt.setText("xyz");
        assertEquals(0, list(activity).getChildCount());
        searchEt.setText("");
        // Clearing the filter brings back both friends, and the check on Carl survives the
        // filtering.
        assertEquals(2, list(activity).getChildCount());

        activity.findViewById(R.id.saveLabelBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the dialog while its name field is still empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No label is stored and the screen stays open.
        assertEquals(0, MiscHelpers.loadLabels(activity).size());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.saveLabelBtn).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        edit(dialog.getWindow().getDecorView()).setText("work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Profile> labels = MiscHelpers.loadLabels(activity);
        assertEquals(1, labels.size());
        // The label's name is read from the Profile's avatar field and its members from friends;
        // u3 is Carl, the only checked friend.
        assertEquals("work", labels.get(0).avatar);
        assertEquals(List.of("u3"), labels.get(0).friends);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
