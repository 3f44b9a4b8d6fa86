/*
 * Robolectric tests that drive the group manage view's member setting, transfer, disband and
 * manager changes against a local app server. Each test then idles the main looper and checks the
 * server's stored group, the host activity and the latest toast.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.click.ActionClickListener;
import app.click.GroupManageCallback;
import app.click.GroupManageClickListener;
import app.click.MemberClickListener;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.group.GroupManageView;
import com.google.gson.JsonPrimitive;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannelMember;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testutil.LoggedInServer;

/**
 * A member setting from the group manage view goes to the server through DelegatingAdapter kind 21,
 * whose result reaches the view's GroupManageCallback; disband (kind 20), transfer (kind 19) and
 * adding a manager (kind 25, removing goes through MultiCallback 25) from the dialogs that start them.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {
    private AppServer server;
    private GroupManageView view;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Work scheduled on the io scheduler runs inline on the calling thread, so each request
        // has finished by the time the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
        // The logged-in user u1 is given the name "Ann" on the server.
        server.users.get("u1").addProperty("name", "Ann");
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        // Group g1 holds u1 and u2, so u2 is a member and u9, used below, is not.
        server.addGroup("g1", "Team", "u1", "u2");
        // A real activity hosts the view, so the tests can see when an action finishes the screen.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        view = new GroupManageView(host, "g1");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Sets setting key 1 to 60 for one uid through the view, then idles the main looper so that
     * the result toast is shown.
     */
    private void update(String uid) {
        WKChannelMember member = new WKChannelMember();
        member.memberUID = uid;
        view.updateMemberSetting(member, 1, 60);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberSettingIsStoredAndReportedDoneOrRefusedWithTheReason() {
        update("u2");
        // Traced: the server stores the value under settings, then the uid, then the key as a
        // string, so u2's key "1" holds 60.
        assertEquals(60, server.groups.get("g1").getAsJsonObject("settings").getAsJsonObject("u2").get("1").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_manage_done), ShadowToast.getTextOfLatestToast());

        update("u9");
        // u9 is not in g1, so the server refuses, and its reason is toasted as sent, not as a
        // resource string.
        assertEquals("not a member", ShadowToast.getTextOfLatestToast());
    }

    private static WKChannelMember member(String uid, int role) {
        WKChannelMember member = new WKChannelMember();
        member.memberUID = uid;
        member.role = role;
        return member;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transferThenDisbandReachTheServerAndCloseTheScreen() {
        // A click on the member row with kind 1 hands g1 to u2; the server's owner becomes u2 and
        // the host activity finishes.
        new MemberClickListener(view, member("u2", 0), 1).onClick(null, 0);
        idle();
        assertEquals("u2", server.groups.get("g1").get("owner").getAsString());
        assertTrue(host.isFinishing());

        // The owner is set back to u1, the logged-in user, before disbanding.
        server.groups.get("g1").addProperty("owner", "u1");
        new ActionClickListener(view, 0).onClick(null, 0);
        idle();
        assertFalse(server.groups.containsKey("g1"));

        // A second disband finds no group, and the server's reason "no group g1" is shown.
        new ActionClickListener(view, 0).onClick(null, 0);
        idle();
        assertEquals("no group g1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberBecomesAManagerAndAManagerStopsBeingOne() {
        GroupManageCallback callback = new GroupManageCallback(view, 1);
        // A member with role 0 passed through the kind 1 listener is added to g1's managers.
        new GroupManageClickListener(callback, new ArrayList<>(Arrays.asList(member("u2", 0))), 1).onClick(null, 0);
        idle();
        assertTrue(server.groups.get("g1").getAsJsonArray("managers").contains(new JsonPrimitive("u2")));

        // The same listener with the member's role set to 2 removes u2 again, leaving the managers
        // array empty, and the done text is toasted.
        new GroupManageClickListener(callback, new ArrayList<>(Arrays.asList(member("u2", 2))), 1).onClick(null, 0);
        idle();
        assertEquals(0, server.groups.get("g1").getAsJsonArray("managers").size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_manage_done), ShadowToast.getTextOfLatestToast());
    }
}
