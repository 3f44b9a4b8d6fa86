package com.canhub.cropper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appcontext.AppContextHolder;
import appserver.AppServer;

import com.chat.base.common.AppCommonModel;
import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKChannelState;
import com.google.gson.JsonObject;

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

/** A channel's state (kind 1), as AppCommonModel requests it. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = new AppServer().start();
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("token", "t1");
        server.users.put("u1", user);
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.token = "t1";
        ChatConfig.setUserInfo(info);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void channelStateReachesItsListener() {
        server.online.put("g1/2", Arrays.asList("u1", "u2"));
        List<WKChannelState> states = new ArrayList<>();
        new AppCommonModel().loadChannelState("g1", (byte) 2, states::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertEquals(2, states.get(0).online_count);
    }
}
