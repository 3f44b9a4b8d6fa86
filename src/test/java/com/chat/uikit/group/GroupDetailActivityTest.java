/*
 * Tests the group screens reached from GroupDetailActivity, backed by both the IM store and the
 * logged-in app server. setUp saves channel g1 "Team" as pinned with 25 members, u1 "Ann" having
 * role 1. It mirrors the group, u1 plus u2 to u25, and the members' names on the server. The
 * helpers tap a view and build the screen that was started, tap a list row, load more, type and
 * save, each ending in settle so posted and delayed main-thread work has run. The tests then read
 * the results on the server, in the store and on the screens left open.
 */
package com.chat.uikit.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.chat.uikit.user.UserDetailActivity;
import com.google.gson.JsonPrimitive;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.LoggedInServer;

/**
 * The group screens as a user reaches them from the group detail screen, against the app server
 * stand-in: a group of 25 (u1 the owner "Ann", the others "Member02".."Member25").
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {
    /**
     * Created fresh for each test in setUp; tests change its groups JSON directly, e.g. making u2
     * the owner.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io work in place, so settle alone lets server replies reach the screens.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
        server.users.get("u1").addProperty("name", "Ann");
        // The IM store is initialised for u1 with token t1 before anything is saved to it.
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        WKChannel channel = new WKChannel("g1", (byte) 2);
        channel.channelName = "Team";
        // The group starts pinned: the unpin test depends on this, and the QR test checks the
        // value survives a group info request.
        channel.top = 1;
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
        List<WKChannelMember> members = new ArrayList<>();
        // Holds u2 to u25, 24 entries: i = 2 goes to index 0 and i = 25 to index 23.
        String[] uids = new String[24];
        for (int i = 1; i <= 25; i++) {
            WKChannelMember m = new WKChannelMember();
            m.channelID = "g1";
            m.channelType = 2;
            m.memberUID = "u" + i;
            // %02d pads the number, so i = 7 gives "Member07", which the picker test searches for.
            m.memberName = i == 1 ? "Ann" : String.format("Member%02d", i);
            m.role = i == 1 ? 1 : 0;
            members.add(m);
            if (i > 1) uids[i - 2] = m.memberUID;
            // Gson's parser is lenient here, so the unquoted key and single-quoted name parse as
            // an object.
            if (i > 1) server.users.put(m.memberUID, com.google.gson.JsonParser.parseString("{name:'" + m.memberName + "'}").getAsJsonObject());
        }
        WKIM.getInstance().getChannelMembersManager().saveOrUpdateChannelMembers(members);
        // Tests that need u1 as a plain member overwrite the group's owner with u2.
        server.addGroup("g1", "Team", "u1", uids);
        settle();
    }

    @After
    public void tearDown() {
        ChatActivityTest.closeAll();
        server.stop();
        RxJavaPlugins.reset();
    }

    private static void settle() {
        // Advances the main looper clock by two seconds, running work posted with a delay up to
        // that as well as immediate work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static GroupDetailActivity detail() {
        return Robolectric.buildActivity(GroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupDetailActivity.class).putExtra("channelID", "g1")).setup().get();
    }

    /** Taps viewId on from and builds the screen that the tap started. */
    private static <T extends Activity> T tapOpen(Activity from, int viewId, Class<T> screen) {
        // Asserts the started screen's class before building it from that same Intent, so a wrong
        // target fails here.
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Unspecified measure plus a very tall layout binds every row;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void loadMore(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
    }

    private static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
        settle();
    }

    private static void save(Activity activity) {
        activity.findViewById(R.id.titleRightTv).performClick();
        settle();
    }

    @Test
    public void theDetailsListAllMembersWhichPageAndOpenAMember() {
        GroupDetailActivity detail = detail();
        // The title ends with the member count in parentheses, e.g. "(25)".
        assertTrue(detail.titleView.getText().toString().endsWith("(25)"));
        assertEquals(25, detail.memberAdapter.getItemCount());
        WKAllMembersActivity all = tapOpen(detail, R.id.memberCountTv, WKAllMembersActivity.class);
        // The full list pages by 20: 20 rows at first, 25 after one load more.
        assertEquals(20, all.adapter.getItemCount());
        loadMore(all);
        assertEquals(25, all.adapter.getItemCount());
        tapRow(all, R.id.recyclerView, 1);
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 opens the user detail of that row's member uid.
        assertEquals(all.adapter.getData().get(1).channelMember.memberUID, next.getStringExtra("uid"));
    }

    @Test
    public void theCallPickerSearchesPagesAndReturnsTheChosenMembers() {
        ChooseVideoCallMembersActivity picker = tapOpen(detail(), R.id.callMembersTv, ChooseVideoCallMembersActivity.class);
        assertEquals(20, picker.adapter.getItemCount());
        loadMore(picker);
        assertEquals(25, picker.adapter.getItemCount());
        type(picker, R.id.searchEt, "nobody");
        assertEquals(0, picker.adapter.getItemCount());
        // The lowercase "member07" finds Member07, so the picker's search ignores case.
        type(picker, R.id.searchEt, "member07");
        assertEquals(1, picker.adapter.getItemCount());
        tapRow(picker, R.id.recyclerView, 0);
        // checked is an int flag, set to 1 by the tap.
        assertEquals(1, picker.adapter.getData().get(0).checked);
        save(picker);
        assertTrue(picker.isFinishing());
        // Saving finishes the picker with the checked uids, here only u7.
        assertEquals("[u7]", shadowOf(picker).getResultIntent().getStringArrayListExtra("uids").toString());
    }

    @Test
    public void removedMembersLeaveTheServerTheListAndTheCounts() {
        // The chat is opened first so its member count and subtitle can be checked after the
        // removal.
        ChatActivity chat = ChatActivityTest.open("g1", (byte) 2);
        GroupDetailActivity detail = detail();
        DeleteGroupMemberActivity picker = tapOpen(detail, R.id.deleteMembersTv, DeleteGroupMemberActivity.class);
        type(picker, R.id.searchEt, "Member03");
        tapRow(picker, R.id.recyclerView, 0);
        save(picker);
        assertTrue(picker.isFinishing());
        // After the removal the server no longer lists u3, and the details, their title and the
        // open chat each show 24.
        assertFalse(server.groups.get("g1").getAsJsonArray("members").contains(new JsonPrimitive("u3")));
        assertEquals(24, detail.memberAdapter.getItemCount());
        assertTrue(detail.titleView.getText().toString().endsWith("(24)"));
        assertEquals(24, chat.memberCount);
        assertEquals(chat.getString(R.string.group_member, 24), chat.binding.titleBar.subtitleView.getText().toString());
    }

    @Test
    public void renameRemarkAndNoticeAreSavedFromTheirScreensAndShownWhenTheDetailsShowAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("channelID", "g1");
        // The controller is kept so this details screen can be taken through restart later.
        ActivityController<GroupDetailActivity> shown = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup();
        GroupDetailActivity detail = shown.get();
        // A second details screen of the group, come and gone, leaves this one's listeners.
        Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().destroy();
        UpdateGroupNameActivity rename = tapOpen(detail, R.id.nameTv, UpdateGroupNameActivity.class);
        type(rename, R.id.contentEt, "Crew");
        save(rename);
        assertTrue(rename.isFinishing());
        // The details screen shows the new name without being reopened.
        assertEquals("Crew", server.groups.get("g1").get("name").getAsString());
        assertEquals("Crew", ((TextView) detail.findViewById(R.id.nameTv)).getText().toString());

        WKSetGroupRemarkActivity remark = tapOpen(detail, R.id.remarkTv, WKSetGroupRemarkActivity.class);
        type(remark, R.id.contentEt, "Mine");
        save(remark);
        assertTrue(remark.isFinishing());
        // The remark is stored per user, under the group's settings for u1.
        assertEquals("Mine", server.groups.get("g1").getAsJsonObject("settings").getAsJsonObject("u1").get("remark").getAsString());

        GroupNoticeActivity notice = tapOpen(detail, R.id.noticeTv, GroupNoticeActivity.class);
        type(notice, R.id.contentEt, "Meet at 9");
        save(notice);
        assertTrue(notice.isFinishing());
        assertEquals("Meet at 9", server.groups.get("g1").get("notice").getAsString());
        // Back on the details: the group is read again, with the remark as its name, and the notice screen opens with the notice.
        shown.pause().stop().restart().start().resume();
        // After restart the group is read again; the remark then takes the name's place.
        settle();
        assertEquals("Mine", ((TextView) detail.findViewById(R.id.nameTv)).getText().toString());
        notice = tapOpen(detail, R.id.noticeTv, GroupNoticeActivity.class);
        assertEquals("Meet at 9", ((EditText) notice.findViewById(R.id.contentEt)).getText().toString());
    }

    @Test
    public void aPlainMemberUnpinsAndMutesTheGroupForHimself() {
        // With u2 as owner, u1 is a plain member.
        server.groups.get("g1").addProperty("owner", "u2");
        GroupDetailActivity detail = detail();
        TextView top = detail.findViewById(R.id.topTv);
        TextView mute = detail.findViewById(R.id.muteTv);
        top.performClick();
        settle();
        // setUp pinned the group, so the tap unpins it: u1's stick setting on the server becomes
        // 0.
        assertEquals(0, server.groups.get("g1").getAsJsonObject("settings").getAsJsonObject("u1").get("stick").getAsInt());
        assertEquals(detail.getString(R.string.chat_top) + ": " + detail.getString(R.string.group_manage_off), top.getText().toString());
        mute.performClick();
        settle();
        // Mute is stored on the channel in the IM store.
        assertEquals(1, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).mute);
        assertEquals(detail.getString(R.string.chat_mute) + ": " + detail.getString(R.string.group_manage_on), mute.getText().toString());
        // The group has no notice: the details opened again still open the notice screen, with none.
        GroupNoticeActivity notice = tapOpen(detail(), R.id.noticeTv, GroupNoticeActivity.class);
        assertEquals("", ((EditText) notice.findViewById(R.id.contentEt)).getText().toString());
    }

    @Test
    public void aPlainMemberCannotRenameAndSeesWhy() {
        server.groups.get("g1").addProperty("owner", "u2");
        UpdateGroupNameActivity rename = tapOpen(detail(), R.id.nameTv, UpdateGroupNameActivity.class);
        type(rename, R.id.contentEt, "Crew");
        save(rename);
        // The server refuses the rename: the screen stays open, the loading view is hidden, the
        // server's message is shown as a toast and the store keeps "Team".
        assertFalse(rename.isFinishing());
        assertEquals(View.GONE, rename.findViewById(R.id.loadingView).getVisibility());
        assertEquals("only the owner or a manager may do that", ShadowToast.getTextOfLatestToast());
        assertEquals("Team", WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).channelName);
    }

    @Test
    public void theGroupQrShowsTheServersCodeFollowsTheNameAndSaves() {
        GroupQrActivity qr = tapOpen(detail(), R.id.qrTv, GroupQrActivity.class);
        settle();
        // The QR image comes from the server's code, and the expiry text is checked as the server
        // gives it.
        assertNotNull(((ImageView) qr.findViewById(R.id.qrIv)).getDrawable());
        assertEquals("7天内有效", ((TextView) qr.findViewById(R.id.expireTv)).getText().toString());
        // The group info request kept what the store held for the group.
        assertEquals(1, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).top);
        // Renaming in the IM store alone updates the name shown on the open QR screen.
        WKIM.getInstance().getChannelManager().updateName("g1", (byte) 2, "Crew");
        settle();
        assertEquals("Crew", ((TextView) qr.findViewById(R.id.nameTv)).getText().toString());
        save(qr);
        // Saving writes group_qr_g1.png into the app's external Pictures folder, and the test
        // checks the file is not empty.
        assertTrue(new File(qr.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "group_qr_g1.png").length() > 0);
    }

    @Test
    public void aSavedGroupOpensItsChat() {
        // The server's save flag of 1 puts the group into the saved-groups list.
        server.groups.get("g1").addProperty("save", 1);
        SavedGroupsActivity saved = Robolectric.buildActivity(SavedGroupsActivity.class).setup().get();
        settle();
        assertEquals(1, saved.adapter.getItemCount());
        tapRow(saved, R.id.recyclerView, 0);
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("channelId"));
    }

    @Test
    public void aMemberMutedForADayShowsTheMutedTagAndIsUnmuted() {
        // The first child of manageLayout is the GroupManageView whose entries are tapped below.
        GroupManageView manage = (GroupManageView) ((LinearLayout) detail().findViewById(R.id.manageLayout)).getChildAt(0);
        // The list is in uid string order, so "u10" comes before "u2" and "u11"; since "u1" would
        // sort first, u1 is not offered, and the first row is u10, Member10, with the tag in
        // full-width brackets.
        String tagged = "Member10（" + manage.getContext().getString(R.string.group_manage_forbidden_tag) + "）";
        // 禁言成员, the first member listed (by uid), then the second time offered (a day); then the same row again.
        for (int pick : new int[]{0, 1, 0}) {
            settle();
            // Child 6 is tapped only before picking a member (pick 0); the middle pick answers the
            // duration dialog that follows.
            if (pick == 0) manage.getChildAt(6).performClick();
            settle();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(pick);
        }
        settle();
        AlertDialog unmute = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(manage.getContext().getString(R.string.group_manage_unforbidden), shadowOf(unmute).getTitle().toString());
        assertEquals(tagged, shadowOf(unmute).getMessage().toString());
        // The expiry is about now plus 86400 seconds, allowed to be off by 5 seconds.
        assertEquals(24 * 3600, WKIM.getInstance().getChannelMembersManager().getMember("g1", (byte) 2, "u10").forbiddenExpirationTime
                - System.currentTimeMillis() / 1000, 5);
        unmute.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Unmuting removes u10's expiry from the server settings and resets it to 0 in the store.
        assertFalse(server.groups.get("g1").getAsJsonObject("settings").getAsJsonObject("u10").has("forbidden_expiration_time"));
        assertEquals(0, WKIM.getInstance().getChannelMembersManager().getMember("g1", (byte) 2, "u10").forbiddenExpirationTime);
    }
}
