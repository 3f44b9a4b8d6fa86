/*
 * Counts refresh_contacts events while fetchChannelInfo merges the server's reply for user u2 into
 * WKIM's stored channel. The first fetch matches the stored follow 1 and status 1; the second
 * comes after the server's follow is set to 0. fetch waits, idling the main looper, until its
 * callback has run exactly once more. The test sets up the context, the handler, WKIM, the server,
 * the base URL and user u1 by hand. tearDown unregisters the listener and stops the server.
 */
package com.chat.base.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.StartupTask;

import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import event.EventDispatcher;

import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel-info merge tells the contacts to refresh only when the stored follow or status changed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoMergeTest {
    /**
     * Created with the test instance but started inside the test, after the app context and WKIM
     * are initialised.
     */
    private final AppServer server = new AppServer();
    private int refreshes;
    private int results;

    @After
    public void tearDown() {
        EventDispatcher.instance.unregister("refresh_contacts");
        server.stop();
    }

    private void fetch() {
        int before = results;
        // Each call builds its own model. The callback only counts, so a success or a failure both
        // end the wait.
        new AppCommonModel().fetchChannelInfo("u2", (byte) 1, (code, msg, entity) -> results++);
        long end = System.currentTimeMillis() + 10000;
        while (results == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(2_000_000);
        }
        assertEquals(before + 1, results);
    }

    @Test
    public void refreshContactsFiresOnlyWhenTheStoredFollowOrStatusChanged() throws Exception {
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        StartupTask.mainHandler = new Handler(Looper.getMainLooper());
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        server.start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        // The user record's token t1 is the same one put into ChatConfig below, so requests carry
        // a token the server knows.
        server.users.put("u1", JsonParser.parseString("{uid:'u1',phone:'100',token:'t1'}").getAsJsonObject());
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
        JsonObject bob = JsonParser.parseString("{name:'Bob',follow:1,status:1}").getAsJsonObject();
        server.channels.put("u2/1", bob);
        WKChannel stored = new WKChannel("u2", (byte) 1);
        stored.follow = 1;
        stored.status = 1;
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(stored);
        EventDispatcher.instance.register("refresh_contacts", param -> refreshes++);

        fetch();
        // Same follow and status as stored, so the refresh count stays 0.
        assertEquals(0, refreshes);

        // bob is the same object held in server.channels, so this changes the next reply for u2/1
        // in place.
        bob.addProperty("follow", 0);
        fetch();
        assertEquals(1, refreshes);
    }
}
