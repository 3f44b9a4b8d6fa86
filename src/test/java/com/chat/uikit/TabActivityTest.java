/*
 * Drives the tab screen's pages through Robolectric. Each test builds TabActivity, reaches a page
 * through tab(), lays out its list by hand so rows are bound, then taps views and checks the
 * intent of the next started activity. Before each test, IO work is set to run on the calling
 * thread and the IM SDK is logged in as u1. Messages and channels are stored through the SDK, and
 * idle() runs the main-thread updates that follow. One test holds the contacts load on a
 * TestScheduler, and one saves a name through a local app server.
 */
package com.chat.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.components.TipsAlertDialog;
import appserver.AppServer;
import app.popup.PopupManagerHolder;
import app.popup.PopupKeyTouchLayout;
import app.ui.decoration.StickyHeaderDecoration;
import cn.txjdsk.tongxin.R;

import com.chat.base.config.ChatConfig;
import com.chat.login.ui.FindPasswordActivity;
import com.chat.login.ui.WKWebLoginActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.contacts.ChooseContactsActivity;
import com.chat.uikit.fragment.ChatFragment;
import com.chat.uikit.fragment.ContactsFragment;
import com.chat.uikit.fragment.PersonalFragment;
import com.chat.uikit.group.SavedGroupsActivity;
import com.chat.uikit.message.BackupRestoreMessageActivity;
import com.chat.uikit.search.MailListActivity;
import com.chat.uikit.search.SearchUserActivity;
import com.chat.uikit.search.remote.GlobalActivity;
import com.chat.uikit.setting.AppModulesActivity;
import com.chat.uikit.setting.ErrorLogsActivity;
import com.chat.uikit.setting.WKAboutActivity;
import com.chat.uikit.setting.WKSetFontSizeActivity;
import com.chat.uikit.user.MyHeadPortraitActivity;
import com.chat.uikit.user.UpdateUserInfoActivity;
import com.chat.uikit.user.UserDetailActivity;
import com.chat.uikit.user.UserQrActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import event.EventDispatcher;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.LoggedInServer;

/** From the tabs: the conversation list, its "+" menu, the contacts page and the personal page. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    @Before
    public void setUp() {
        // Trampoline makes IO work finish on the calling thread, so data loads are done before the
        // next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
    }

    @After
    public void tearDown() {
        // Resetting also drops the TestScheduler handler that the contacts test installs, so it
        // cannot leak into the next test.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs the main-looper tasks that are already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TabActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible; idle()
        // then runs what those steps posted.
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the tab's navigation item (none for the first tab) and returns its page. */
    private static <T extends Fragment> T tab(TabActivity activity, int itemId, Class<T> page) {
        // An itemId of 0 clicks nothing and only looks up a page already shown. The first fragment
        // of the asked class wins, and a missing page fails the test.
        if (itemId != 0) activity.findViewById(itemId).performClick();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return page.cast(fragment);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // An exact 480 by 800 pass binds the rows that fit, so getChildAt reads rows from the top
        // of the list down.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent nextScreen() {
        // Robolectric hands out started intents oldest first and removes each one it returns, so
        // every call consumes one start. It returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen) {
        // Only the target class name is compared. The extras are not checked here.
        assertEquals(screen.getName(), nextScreen().getComponent().getClassName());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String receive(String channelId, int channelType, String text, long timestamp) {
        // Builds a text message (type 1) with a fresh random client number and saves it through
        // the message manager, which also updates its conversation. The timestamp is in seconds,
        // as the callers show by dividing and multiplying by 1000. The client number is returned
        // so that a test can look the message up later.
        WKMsg msg = new WKMsg();
        msg.channelID = channelId;
        msg.channelType = (byte) channelType;
        msg.clientMsgNO = UUID.randomUUID().toString();
        msg.type = 1;
        msg.content = new WKTextContent(text).encodeMsg().toString();
        msg.timestamp = timestamp;
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, true);
        idle();
        return msg.clientMsgNO;
    }

    private static WKChannel channel(String id, int type, String name, int follow) {
        // follow is stored as given. The contacts test stores 1 for a friend and 0 otherwise, and
        // only the 1s appear there.
        WKChannel channel = new WKChannel(id, (byte) type);
        channel.channelName = name;
        channel.follow = follow;
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
        idle();
        return channel;
    }

    private static void answer(int button) {
        ((TipsAlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void theChatListShowsEachConversationFollowsChangesAndATapOpensTheChat() {
        channel("g1", 2, "Team", 0);
        // One minute ago, in seconds. The row shows it as HH:mm in the default locale, as the
        // check below formats it.
        long earlier = System.currentTimeMillis() / 1000 - 60;
        receive("g1", 2, "hello", earlier);
        ChatFragment chats = tab(launch(), 0, ChatFragment.class);
        View row = list(chats).getChildAt(0);
        assertEquals("Team", text(row, R.id.titleView));
        assertEquals("hello", text(row, R.id.subtitleView));
        // The single received message is counted as one unread.
        assertEquals("1", text(row, R.id.unreadTv));
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(earlier * 1000)), text(row, R.id.timeTv));

        // A new message puts its conversation on top; a renamed channel shows its new name.
        receive("u2", 1, "hi", earlier + 30);
        // Saving g1 again under a new name is what the row must pick up.
        channel("g1", 2, "Team 2", 0);
        RecyclerView list = list(chats);
        // Two rows: u2's message is 30 seconds newer, so u2 is at position 0 and g1 moves to
        // position 1.
        assertEquals(2, list.getChildCount());
        assertEquals("u2", text(list.getChildAt(0), R.id.titleView));
        assertEquals("Team 2", text(list.getChildAt(1), R.id.titleView));

        // The click goes to contentLayout inside the row, not to the row itself.
        list.getChildAt(1).findViewById(R.id.contentLayout).performClick();
        Intent next = nextScreen();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat gets the channel id in the "channelId" extra.
        assertEquals("g1", next.getStringExtra("channelId"));

        // A community (channel type 4) goes to its event instead of a chat.
        List<Object> communities = new ArrayList<>();
        // The listener records what the dispatcher passes for "show_community". The check below
        // shows that this is the channel id.
        EventDispatcher.instance.register("show_community", o -> { communities.add(o); return null; });
        // c1's message is 30 seconds older than g1's, so its row sorts third, at position 2.
        receive("c1", 4, "news", earlier - 30);
        list(chats).getChildAt(2).findViewById(R.id.contentLayout).performClick();
        // The listener is removed from the shared dispatcher before the checks, so a failing
        // assertion does not leave it registered.
        EventDispatcher.instance.unregister("show_community");
        assertEquals(List.of("c1"), communities);
        // A community row starts no activity.
        assertNull(nextScreen());
    }

    @Test
    public void clearingAllConversationsAfterTheConfirmEmptiesTheListAndTheMessages() {
        String message = receive("g1", 2, "hello", System.currentTimeMillis() / 1000);
        ChatFragment chats = tab(launch(), 0, ChatFragment.class);
        chats.requireView().findViewById(R.id.clearTv).performClick();
        // The negative answer cancels: the row and the stored message both stay.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, list(chats).getChildCount());
        assertNotNull(WKIM.getInstance().getMsgManager().getWithClientMsgNO(message));

        chats.requireView().findViewById(R.id.clearTv).performClick();
        // The positive answer clears the list, deletes g1's conversation and deletes its messages.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list(chats).getChildCount());
        assertEquals(View.VISIBLE, chats.emptyTv.getVisibility());
        assertNull(WKIM.getInstance().getConversationManager().get("g1", (byte) 2));
        assertNull(WKIM.getInstance().getMsgManager().getWithClientMsgNO(message));
    }

    @Test
    public void theChatListSearchesAndItsPlusMenuOffersAGroupChatAndAddingFriends() {
        ChatFragment chats = tab(launch(), 0, ChatFragment.class);
        chats.requireView().findViewById(R.id.searchTv).performClick();
        assertOpens(GlobalActivity.class);
        chats.requireView().findViewById(R.id.menuTv).performClick();
        // The "+" menu is a popup whose content is a PopupKeyTouchLayout; its itemsLayout holds
        // one cell per menu entry.
        ViewGroup cells = ((PopupKeyTouchLayout) PopupManagerHolder.instance.popup.getContentView()).itemsLayout;
        List<String> texts = new ArrayList<>();
        // Each cell's label may be nested inside it, so firstText searches the cell for it.
        for (int i = 0; i < cells.getChildCount(); i++) texts.add(firstText(cells.getChildAt(i)));
        assertEquals(List.of(string(R.string.start_group_chat), string(R.string.add_friends)), texts);
        // The index comes from the collected labels, so the click matches the order checked above.
        cells.getChildAt(texts.indexOf(string(R.string.add_friends))).performClick();
        assertOpens(SearchUserActivity.class);
    }

    private static String firstText(View view) {
        // Searches depth-first in child order and returns the first TextView's text, or null when
        // the tree holds no TextView.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theContactsPageListsFriendsBySectionRefreshesAndOpensItsScreens() throws Exception {
        // Two friends (follow 1) and one non-friend, u4, which must not be listed.
        channel("u2", 1, "Bob", 1);
        channel("u3", 1, "amy", 1);
        channel("u4", 1, "Zed", 0);
        TestScheduler io = new TestScheduler();
        // The TestScheduler holds the friends load until triggerActions(), so the loading state
        // can be observed first.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        // Frames come at the clock's pace, so an animation is not run to its end at once.
        ShadowChoreographer.setPaused(true);
        TabActivity activity = launch();
        activity.findViewById(R.id.tab_contacts).performClick();
        // Advances the clock by 700 ms, running the frames and delayed tasks posted after the tab
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        // An itemId of 0 is passed, so tab() only looks the page up, because the contacts tab was
        // already tapped above.
        ContactsFragment contacts = tab(activity, 0, ContactsFragment.class);
        // Page index 1 of the pager is the contacts page.
        assertEquals(1, ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // While the friends load, the loading view pulses: near half a cycle its circle is (almost) opaque accent.
        for (int frame = 0; frame < 100 && contacts.loadingView.outerAlpha < 0.9f; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
        }
        assertEquals(View.VISIBLE, contacts.loadingView.getVisibility());
        // measure(0, 0) passes UNSPECIFIED in both directions, so the view takes its own preferred
        // size.
        contacts.loadingView.measure(0, 0);
        contacts.loadingView.layout(0, 0, contacts.loadingView.getMeasuredWidth(), contacts.loadingView.getMeasuredHeight());
        Bitmap loading = Bitmap.createBitmap(contacts.loadingView.getWidth(), contacts.loadingView.getHeight(), Bitmap.Config.ARGB_8888);
        contacts.loadingView.draw(new Canvas(loading));
        // Writes the drawn frame to target as a PNG for a person to look at. The test does not
        // read it back.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/contacts-loading.png")) {
            loading.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int centre = loading.getPixel(loading.getWidth() / 2, loading.getHeight() / 2);
        // The 0xFFFFFF mask compares only the red, green and blue bytes. The alpha byte, shifted
        // down by 24, must exceed 0xE0, which is 224 of 255.
        assertEquals(activity.getColor(R.color.colorAccent) & 0xFFFFFF, centre & 0xFFFFFF);
        assertTrue(centre >>> 24 > 0xE0);
        // The corner pixel is fully transparent, so the circle does not fill the whole view.
        assertEquals(0, loading.getPixel(0, 0));
        ShadowChoreographer.setPaused(false);
        // triggerActions() runs the held load. Trampoline is restored afterwards, so the refreshes
        // below load at once.
        io.triggerActions();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        idle();
        // Section letters and names share the list. "amy" sorts under A despite its lower case,
        // and u4 is missing.
        assertEquals(List.of("A", "amy", "B", "Bob"), rowTexts(list(contacts)));
        assertEquals(View.GONE, contacts.loadingView.getVisibility());

        RecyclerView list = list(contacts);
        // Drawing the list runs its item decorations, which fills the sticky header's view.
        list.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        StickyHeaderDecoration sticky = (StickyHeaderDecoration) list.getItemDecorationAt(0);
        // The header shows the section of the top row, A.
        assertEquals("A", text(sticky.headerView, android.R.id.text1));

        // A new friend shows as soon as the friend's channel is stored, and stays once the channel
        // merge asks the contacts to refresh.
        channel("u5", 1, "Bea", 1);
        // "Bea" sorts between "B" and "Bob".
        assertEquals(List.of("A", "amy", "B", "Bea", "Bob"), rowTexts(list(contacts)));
        EventDispatcher.instance.dispatch(null, "refresh_contacts");
        idle();
        list = list(contacts);
        assertEquals(List.of("A", "amy", "B", "Bea", "Bob"), rowTexts(list));

        // Child 4 is the "Bob" row, whose uid is u2.
        list.getChildAt(4).performClick();
        Intent detail = nextScreen();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u2", detail.getStringExtra("uid"));
        contacts.requireView().findViewById(R.id.searchUserTv).performClick();
        assertOpens(SearchUserActivity.class);
        contacts.requireView().findViewById(R.id.mailListTv).performClick();
        assertOpens(MailListActivity.class);
        contacts.requireView().findViewById(R.id.groupChatTv).performClick();
        assertOpens(ChooseContactsActivity.class);
        contacts.requireView().findViewById(R.id.savedGroupsTv).performClick();
        assertOpens(SavedGroupsActivity.class);
    }

    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Reads android.R.id.text1 from each visible child, section headers and friend rows alike.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), android.R.id.text1));
        return texts;
    }

    private static TextView row(PersonalFragment page, String text) {
        // Every child of itemsLayout is cast to TextView and matched on its whole text.
        for (int i = 0; i < page.itemsLayout.getChildCount(); i++) {
            TextView row = (TextView) page.itemsLayout.getChildAt(i);
            if (row.getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void thePersonalPageOpensEachScreenAboutTheUser() {
        PersonalFragment me = tab(launch(), R.id.tab_personal, PersonalFragment.class);
        Object[][] rows = {
                {R.string.my_qr, UserQrActivity.class}, {R.string.head_portrait, MyHeadPortraitActivity.class},
                {R.string.update_name, UpdateUserInfoActivity.class}, {R.string.font_size, WKSetFontSizeActivity.class},
                {R.string.about, WKAboutActivity.class}, {R.string.error_logs, ErrorLogsActivity.class},
                {R.string.app_modules, AppModulesActivity.class}, {R.string.backup_messages, BackupRestoreMessageActivity.class},
                {R.string.wklogin_find_pwd, FindPasswordActivity.class}, {R.string.web_login, WKWebLoginActivity.class}};
        // Each row's click must start its own screen, and assertOpens consumes that start, so the
        // next row is checked against a fresh intent.
        for (Object[] entry : rows) {
            row(me, string((Integer) entry[0])).performClick();
            assertOpens((Class<?>) entry[1]);
        }
        // The name, the one collected entry, the service center, and logout: no row that does nothing.
        row(me, string(R.string.service_center));
        // 10 rows from the table plus 3 others gives 13 children in itemsLayout.
        assertEquals(rows.length + 3, me.itemsLayout.getChildCount());
    }

    @Test
    public void theNameRowSavesTheNameAtTheServerAndThePageShowsIt() throws Exception {
        AppServer server = LoggedInServer.start();
        try {
            // The controller is kept so that the tab screen can be paused and resumed later.
            ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class).setup();
            PersonalFragment me = tab(tabs.get(), R.id.tab_personal, PersonalFragment.class);
            row(me, string(R.string.update_name)).performClick();
            // The edit screen is built from the intent that the name row started, so it receives
            // the same extras.
            UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class, nextScreen()).setup().get();
            EditText name = edit.findViewById(R.id.contentEt);
            // A single space is refused with the toast, and the edit screen stays open.
            name.setText(" ");
            edit.findViewById(R.id.titleRightTv).performClick();
            idle();
            assertEquals("name required", ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());

            // The spaces around " Ann " are trimmed: "Ann" reaches the server's user u1 and the
            // local user info.
            name.setText(" Ann ");
            edit.findViewById(R.id.titleRightTv).performClick();
            idle();
            assertEquals("Ann", server.users.get("u1").get("name").getAsString());
            assertEquals("Ann", ChatConfig.getUserInfo().name);
            assertTrue(edit.isFinishing());
            // Pausing and resuming the tab screen makes the personal page show the saved name.
            tabs.pause().resume();
            assertEquals("Ann", me.nameTv.getText().toString());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop();
        }
    }
}
