/*
 * Calls CommonApi endpoints built by WKBaseModel.createService and runs each through
 * WKBaseModel.request against a local AppServer logged in as u1. The listener records a success as
 * the parsed object and a failure as "code msg" in one list. With IO on trampoline, run needs only
 * one main-looper idle, after which exactly one record must be present.
 */
package com.chat.base.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.base.WKBaseModel;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.ChannelInfoEntity;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKChannelState;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import requests.RequestResultListener;
import testutil.LoggedInServer;

/**
 * CommonApi's requests reach the stand-in app server through WKBaseModel, and replies or errors
 * come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {
    private AppServer server;
    private final List<Object> results = new ArrayList<>();
    private final RequestResultListener listener = new RequestResultListener() {
        @Override
        public void onSuccess(Object result) {
            results.add(result);
        }

        @Override
        public void onFail(int code, String msg) {
            results.add(code + " " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Trampoline makes the request run inside request itself, leaving only the main-looper
        // delivery for run to idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
        server.users.get("u1").addProperty("name", "Ann");
        server.users.get("u1").addProperty("phone", "100");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private Object run(io.reactivex.rxjava3.core.Observable<?> call) {
        new WKBaseModel().request(call, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void channelInfoComesFromTheServerWithItsTypeInThePath() {
        server.addGroup("g1", "Team", "u1", "u2");
        // Group g1 has type 2, and the entity's channel carries both its id and its type back.
        ChannelInfoEntity entity = (ChannelInfoEntity) run(WKBaseModel.createService(CommonApi.class).getChannelInfo("g1", (byte) 2));
        assertEquals("Team", entity.name);
        assertEquals("g1", entity.channel.channel_id);
        assertEquals(2, entity.channel.channel_type);
    }

    @Test
    public void channelStateSendsTheChannelAsQueryParameters() {
        // Two users online under the key g1/2 give an online_count of 2.
        server.online.put("g1/2", Arrays.asList("u1", "u2"));
        WKChannelState state = (WKChannelState) run(WKBaseModel.createService(CommonApi.class).getChannelState("g1", (byte) 2));
        assertEquals(2, state.online_count);
    }

    @Test
    public void aRejectedRequestReachesOnFailWithTheServersMessage() {
        // Empty user info means no token, so getAppConfig is rejected and onFail gets code and
        // message joined by a space.
        ChatConfig.setUserInfo(new UserInfoEntity());
        assertEquals("401 token invalid", run(WKBaseModel.createService(CommonApi.class).getAppConfig()));
    }
}
