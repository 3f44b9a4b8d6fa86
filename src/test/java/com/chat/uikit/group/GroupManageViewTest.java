/*
 * Drives the group-manage panel inside a real GroupDetailActivity under Robolectric, with g1's
 * members saved locally through WKIM and the group held by an AppServer. Each test seeds member
 * roles with members, opens the screen with panel, and clicks rows and dialog items. It then
 * checks the server's group JSON, the local channel, and the toast or finishing state. IO work
 * runs on a trampoline scheduler and the main looper is idled after each click, so each request
 * and its callback complete before the assertions.
 */
package com.chat.uikit.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.google.gson.JsonPrimitive;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.LoggedInServer;

/**
 * The group-manage panel of the group detail screen, as the screen collects it from
 * "group_detail_view": each row's action reaches the stand-in app server through GroupManageTask
 * and the app.click chain, and its result reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageViewTest {
    private AppServer server;
    private GroupDetailActivity host;

    @Before
    public void setUp() throws Exception {
        // Rx IO work runs synchronously on the calling thread, so a server call finishes within
        // the click that starts it; tearDown resets this.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        // The server comes from LoggedInServer and is stopped in tearDown; g1 starts with u1 as
        // its owner, which the tests below change and restore.
        server = LoggedInServer.start();
        server.users.get("u1").addProperty("name", "Ann");
        server.addGroup("g1", "Team", "u1", "u1", "u2", "u3");
        // WKIM is initialised for u1, the user whose role is the first argument of members.
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        // The channel is saved locally so the detail screen and the later forbidden checks find g1
        // with type 2, the same type the members use.
        WKChannel channel = new WKChannel("g1", (byte) 2);
        channel.channelName = "Team";
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Saves g1's three local members with roles in uid order u1, u2, u3. As the test names show,
     * role 1 marks the owner, 2 a manager and 0 a plain member. Each member's name is its uid
     * upper-cased, e.g. "U2".
     */
    private void members(int myRole, int u2Role, int u3Role) {
        List<WKChannelMember> list = new ArrayList<>();
        String[] uids = {"u1", "u2", "u3"};
        int[] roles = {myRole, u2Role, u3Role};
        for (int i = 0; i < 3; i++) {
            WKChannelMember m = new WKChannelMember();
            m.channelID = "g1";
            m.channelType = 2;
            m.memberUID = uids[i];
            m.memberName = uids[i].toUpperCase();
            m.role = roles[i];
            list.add(m);
        }
        WKIM.getInstance().getChannelMembersManager().saveOrUpdateChannelMembers(list);
    }

    /** The panel on the group detail screen, opened as a group chat's header opens it. */
    private GroupManageView panel() {
        // Each call opens a new detail screen and replaces host, so isFinishing checks refer to
        // the latest one.
        host = Robolectric.buildActivity(GroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupDetailActivity.class).putExtra("channelID", "g1")).setup().get();
        return (GroupManageView) ((LinearLayout) host.findViewById(R.id.manageLayout)).getChildAt(0);
    }

    private static void settle() {
        // Runs every task posted to the main thread, which delivers server responses and dialog
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(GroupManageView view, int row) {
        // Row n is child 2n because the panel has two children per row: the owner's ten children
        // hold five rows, so row 2 is child 4.
        view.getChildAt(row * 2).performClick();
        settle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void pick(int item) {
        // Clicks the given item in the latest list dialog.
        shadowOf(dialog()).clickOnItem(item);
        settle();
    }

    private static void confirm() {
        // Accepts the latest dialog through its positive button.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void theOwnerMutesTheGroupAndTheLocalChannelFollows() {
        members(1, 0, 0);
        GroupManageView view = panel();
        // Ten children, which is five rows for the owner.
        assertEquals(10, view.getChildCount());
        // Row 2 mutes the whole group.
        clickRow(view, 2);
        assertEquals(1, server.groups.get("g1").get("forbidden").getAsInt());
        // The local channel's forbidden flag follows the server's.
        assertEquals(1, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).forbidden);
        assertTrue(host.isFinishing());
    }

    @Test
    public void aRefusedMuteKeepsTheScreenAndShowsTheServerReason() {
        members(1, 0, 0);
        // The local role still says owner, so the panel shows the owner's rows, but the server now
        // names u2 as owner and refuses the request.
        server.groups.get("g1").addProperty("owner", "u2");
        clickRow(panel(), 2);
        assertEquals(0, server.groups.get("g1").get("forbidden").getAsInt());
        assertEquals(0, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).forbidden);
        assertFalse(host.isFinishing());
        // The toast shows the server's message unchanged.
        assertEquals("only the owner or a manager may do that", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerMutesAMemberForAChosenDuration() {
        members(1, 0, 0);
        // Row 3 opens the member list. pick(1) chooses the second listed member, whom the server
        // records as u3, and pick(0) then takes the first duration.
        clickRow(panel(), 3);
        pick(1);
        pick(0);
        // The key of the first duration the server offers must be the one stored in u3's settings
        // under "1".
        int key = server.forbiddenTimes.get(0).getAsJsonObject().get("key").getAsInt();
        assertEquals(key, server.groups.get("g1").getAsJsonObject("settings").getAsJsonObject("u3").get("1").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_manage_done),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerTransfersOwnershipSetsAManagerAndDisbands() {
        members(1, 0, 0);
        GroupManageView view = panel();
        // Row 1 sets a manager, and pick(1) chooses u3.
        clickRow(view, 1);
        pick(1);
        assertTrue(server.groups.get("g1").getAsJsonArray("managers").contains(new JsonPrimitive("u3")));
        // Setting a manager keeps the details open.
        assertFalse(host.isFinishing());
        // Row 0 transfers ownership: pick(0) chooses u2 and confirm accepts.
        clickRow(view, 0);
        pick(0);
        confirm();
        assertEquals("u2", server.groups.get("g1").get("owner").getAsString());
        assertTrue(host.isFinishing());
        // The members loaded again after the transfer: the details opened again have no owner's rows.
        assertEquals(0, panel().getChildCount());
        // Restores u1 as owner on the server so the disband from the older screen's panel, still
        // held in view, is accepted.
        server.groups.get("g1").addProperty("owner", "u1");
        // Row 4 disbands; after confirmation the server drops g1.
        clickRow(view, 4);
        confirm();
        assertNull(server.groups.get("g1"));
    }

    @Test
    public void aMemberGetsNoRowsAndAManagerMayMuteOnlyPlainMembers() {
        // On the server, u2 is owner and u3 a manager; the local roles match, with u1 plain, so
        // the panel is empty.
        server.groups.get("g1").addProperty("owner", "u2");
        server.groups.get("g1").getAsJsonArray("managers").add("u3");
        members(0, 1, 2);
        assertEquals(0, panel().getChildCount());
        // u1 becomes a manager on both sides, giving 4 children, which is two rows.
        server.groups.get("g1").getAsJsonArray("managers").add("u1");
        members(2, 1, 2);
        GroupManageView view = panel();
        assertEquals(4, view.getChildCount());
        // Row 1 mutes a member, but only the owner and another manager remain, so the list is
        // empty and the group_manage_empty toast shows.
        clickRow(view, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.group_manage_empty),
                ShadowToast.getTextOfLatestToast());
    }
}
