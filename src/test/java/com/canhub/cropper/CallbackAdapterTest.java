package com.canhub.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.files.AppModuleListener;
import appcontext.AppContextHolder;
import appserver.AppServer;

import com.alibaba.fastjson.JSON;
import com.chat.base.common.AppCommonModel;
import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.base.entity.AppModule;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.entity.WKChannelState;
import com.chat.uikit.setting.AppModulesActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kinds AppCommonModel builds: the app-module list (2) and a channel's state (1). */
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

    private static JsonObject module(String sid, int status) {
        JsonObject m = new JsonObject();
        m.addProperty("sid", sid);
        m.addProperty("name", "m" + sid);
        m.addProperty("status", status);
        return m;
    }

    private static AppModule local(String sid, boolean checked) {
        AppModule m = new AppModule();
        m.setSid(sid);
        m.setChecked(checked);
        return m;
    }

    @Test
    public void serverModulesMergeWithTheUsersChoicesAndReachTheScreen() {
        // Status 2 forces on, 0 forces off, any other keeps the stored choice (none stored: off).
        PreferencesStore.getInstance().putString("app_module", JSON.toJSONString(Arrays.asList(
                local("a", false), local("b", true), local("c", true))));
        server.modules.add(module("a", 2));
        server.modules.add(module("b", 0));
        server.modules.add(module("c", 1));
        server.modules.add(module("d", 1));
        AppModulesActivity activity = Robolectric.buildActivity(AppModulesActivity.class).setup().get();

        new AppCommonModel().loadAppModules(new AppModuleListener(activity));
        shadowOf(Looper.getMainLooper()).idle();

        List<AppModule> shown = activity.adapter.getData();
        assertEquals(4, shown.size());
        boolean[] expected = {true, false, true, false};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown.get(i).getSid(), expected[i], shown.get(i).getChecked());
        }
        List<AppModule> stored = JSON.parseArray(PreferencesStore.getInstance().getString("app_module"), AppModule.class);
        assertEquals(4, stored.size());
        assertTrue(stored.get(0).getChecked());
        assertFalse(stored.get(1).getChecked());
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
