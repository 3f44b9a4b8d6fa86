/*
 * Runs user detail pages against a local app server with four users, using the app's start-up task
 * to open u1's IM store. A friend known to the local store gets message and remark actions; the
 * remark goes through SetUserRemarkActivity to both the server and the store. A friend known only
 * to the server and a stranger are fetched and polled for. A stranger's request, sent from a
 * dialog, must reach the server with the page's vercode.
 */
package com.chat.uikit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.StartupTask;

import app.components.TipsAlertDialog;
import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.chat.ChatActivity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A friend's page opens the chat and takes a remark; a friend's or a stranger's page, shown from the
 * server, has the friend's actions or sends a request.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    /**
     * Created with the test and started inside it; tearDown stops it.
     */
    private final AppServer server = new AppServer();

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private static String name(Activity activity) {
        return ((TextView) activity.findViewById(R.id.nameTv)).getText().toString();
    }

    @Test
    public void aFriendGetsAMessageAndARemarkAndAStrangerARequest() throws Exception {
        // IO-scheduled Rx work runs on the calling thread, and the app context is set before the
        // server and base URLs are configured.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server.start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        // Each user is stored at the server with the token t- plus its uid; u1 is the signed-in
        // user.
        String[][] users = {{"u1", "Me"}, {"u2", "Bob"}, {"u3", "Carl"}, {"u4", "Dan"}};
        for (String[] u : users) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", u[0]);
            user.addProperty("name", u[1]);
            user.addProperty("token", "t-" + u[0]);
            server.users.put(u[0], user);
        }
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t-u1";
        ChatConfig.setUserInfo(info);
        // The start-up step, as the app runs it: the main-thread handler and the user's IM store.
        StartupTask startUp = AppContextHolder.initTask;
        startUp.start((String) startUp.processName, (Application) startUp.application);
        WKChannel bob = new WKChannel("u2", (byte) 1);
        bob.channelName = "Bob";
        // Bob is saved to the local store with follow 1, and his page is then expected to show
        // friend actions only.
        bob.follow = 1;
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(bob);

        UserDetailActivity friend = Robolectric.buildActivity(UserDetailActivity.class, new Intent().putExtra("uid", "u2")).setup().get();
        assertEquals("Bob", name(friend));
        assertEquals(View.GONE, friend.findViewById(R.id.applyBtn).getVisibility());
        friend.findViewById(R.id.sendMsgBtn).performClick();
        // Send message starts ChatActivity for Bob's uid.
        Intent chat = shadowOf(friend).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("channelId"));
        friend.findViewById(R.id.remarkBtn).performClick();
        Intent remarkIntent = shadowOf(friend).getNextStartedActivity();
        // The remark screen is built from the intent the page started.
        SetUserRemarkActivity remark = Robolectric.buildActivity(SetUserRemarkActivity.class, remarkIntent).setup().get();
        EditText contentEt = remark.findViewById(R.id.contentEt);
        contentEt.setText("Bobby");
        ((ViewGroup) contentEt.getParent()).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server keeps remarks per owner, then per target: here, u1's remark for u2.
        assertEquals("Bobby", server.remarks.get("u1").get("u2").getAsString());
        // The remark is also written to the local channel record.
        assertEquals("Bobby", WKIM.getInstance().getChannelManager().getChannel("u2", (byte) 1).channelRemark);
        assertTrue(remark.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        // Delivering the remark screen's OK result back to the page makes it show the remark as
        // the name.
        shadowOf(friend).receiveResult(remarkIntent, Activity.RESULT_OK, null);
        assertEquals("Bobby", name(friend));

        // A friend at the app server whom the store does not know yet gets the friend's actions once fetched.
        server.friends.put("u1", java.util.List.of("u4"));
        UserDetailActivity newFriend = Robolectric.buildActivity(UserDetailActivity.class, new Intent().putExtra("uid", "u4")).setup().get();
        // Polls up to 500 times, parking 20 ms and draining the main looper each round (about 10
        // seconds), until the fetched friend's send button shows.
        for (int i = 0; i < 500 && newFriend.findViewById(R.id.sendMsgBtn).getVisibility() != View.VISIBLE; i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Dan", name(newFriend));
        assertEquals(View.GONE, newFriend.findViewById(R.id.applyBtn).getVisibility());

        // The vercode extra is passed through to the friend request, as the last assertions check.
        UserDetailActivity stranger = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("uid", "u3").putExtra("vercode", "search:u3")).setup().get();
        // Waits in the same way for the stranger's name to arrive from the server.
        for (int i = 0; i < 500 && !name(stranger).equals("Carl"); i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Carl", name(stranger));
        assertEquals(View.GONE, stranger.findViewById(R.id.sendMsgBtn).getVisibility());
        stranger.findViewById(R.id.applyBtn).performClick();
        // The apply button opens a TipsAlertDialog whose custom view holds the message field as
        // its first child.
        TipsAlertDialog dialog = (TipsAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) dialog.customView).getChildAt(0)).setText("hi Carl");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Requests are kept per target uid; the first one for u3 must carry the typed text and the
        // vercode.
        JsonObject apply = server.friendApplies.get("u3").get(0);
        assertEquals("hi Carl", apply.get("remark").getAsString());
        assertEquals("search:u3", apply.get("vercode").getAsString());
    }
}
