/*
 * Checks SearchUserActivity against an AppServer holding two users. Searching by phone number
 * shows one result row, and its apply button opens a remark dialog. Confirming that dialog sends a
 * friend request the server records with the remark, source and sender. A search that matches
 * nobody still yields one row, whose name shows the not-found text.
 */
package com.chat.uikit.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.components.TipsAlertDialog;
import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Add friends": a phone number finds its user, whose apply button sends the friend request. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {
    private final AppServer server = new AppServer();

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Types the keyword, fires the keyboard's search action and idles so the request completes,
     * then lays out the list so rows exist. Each search must give exactly one row, found or not,
     * and that row is returned.
     */
    private static View search(SearchUserActivity activity, String keyword) {
        EditText searchEt = activity.findViewById(R.id.searchEt);
        searchEt.setText(keyword);
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }

    @Test
    public void aFoundUserGetsTheRequestWithItsGreetingAndAnUnknownOneIsNotFound() throws Exception {
        // Rx IO work runs on the calling thread, so the search and apply requests finish before
        // idle returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server.start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        for (String uid : new String[]{"u1", "u2"}) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("name", uid.equals("u2") ? "Bob" : "Me");
            // u1 gets 13800000001 and u2 13800000002, so the first search finds u2.
            user.addProperty("phone", "1380000000" + uid.charAt(1));
            user.addProperty("token", "t-" + uid);
            server.users.put(uid, user);
        }
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t-u1";
        // u1 is the sender, which from_uid checks below.
        ChatConfig.setUserInfo(info);
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t-u1");
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        View row = search(activity, "13800000002");
        assertEquals("Bob", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
        row.findViewById(R.id.applyBtn).performClick();
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) dialog.customView).getChildAt(0)).setText("hi Bob");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject apply = server.friendApplies.get("u2").get(0);
        assertEquals("hi Bob", apply.get("remark").getAsString());
        // The vercode names the search source and the found uid.
        assertEquals("search:u2", apply.get("vercode").getAsString());
        assertEquals("u1", apply.get("from_uid").getAsString());
        assertEquals(activity.getString(R.string.applyed), ShadowToast.getTextOfLatestToast());

        // No user has this number.
        row = search(activity, "13899999999");
        assertEquals(activity.getString(R.string.user_not_found), ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
    }
}
