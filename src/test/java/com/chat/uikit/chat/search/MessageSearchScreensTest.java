/*
 * Drives the message-search screens under Robolectric against a logged-in app server that setUp
 * fills with data. That data is user u1 named "Me", group g1 "Team", three text messages in chats
 * c1 and c2, and 25 image messages in g1. Each test builds a screen and uses the search, list and
 * loadMore helpers to type a keyword or fetch the next page. It then checks the rows shown and the
 * Intent that a tapped row starts. The date test writes its messages straight into the IM store
 * instead of onto the server. RxJava's io scheduler is replaced in setUp and reset in tearDown, so
 * server calls complete on the calling thread.
 */
package com.chat.uikit.chat.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.camera2.internal.StartupTask;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.SearchImageAdapter;
import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.ui.components.BottomSheet;
import com.chat.base.views.CustomImageViewerPopup;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.chat.uikit.chat.search.date.SearchWithDateActivity;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.chat.uikit.chat.search.member.SearchWithMemberActivity;
import com.chat.uikit.group.GroupDetailActivity;
import com.chat.uikit.group.WKAllMembersActivity;
import com.chat.uikit.search.SearchMsgResultActivity;
import com.chat.uikit.search.remote.GlobalActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testutil.LoggedInServer;

/** The message searches run on the app server from their screens, list what they find, page and open it. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchScreensTest {
    /**
     * Created fresh for each test in setUp and stopped in tearDown; tests add users and messages
     * to its public collections directly.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io work in place, so idling the main looper is enough to see a search's
        // results bound to the list.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        // The server is started after the context holder is initialised and before the holder's
        // startup task runs with the process name and application it carries.
        server = LoggedInServer.start();
        StartupTask startUp = AppContextHolder.initTask;
        startUp.start((String) startUp.processName, (Application) startUp.application);
        server.users.get("u1").addProperty("name", "Me");
        // The global-search test expects hits in g1 to show this name, "Team".
        server.addGroup("g1", "Team", "u2", "u1", "u3");
        // message numbers each entry by the server's count: these two in c1 get seq 1 and 2, c2's
        // gets 3, and the images get 4 to 28.
        message("c1", 1, "u1", "{\"type\":1,\"content\":\"hello world\"}");
        message("c1", 1, "u1", "{\"type\":1,\"content\":\"bye\"}");
        message("c2", 1, "u1", "{\"type\":1,\"content\":\"bye bye\"}");
        // i below 22 gives u2 22 images (i0 to i21) and u3 the last 3, which the member search
        // pages as 20 and then 22.
        for (int i = 0; i < 25; i++) {
            message("g1", 2, i < 22 ? "u2" : "u3", "{\"type\":2,\"url\":\"/i" + i + ".jpg\"}");
        }
    }

    @After
    public void tearDown() {
        ChatActivityTest.closeAll();
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Builds the server's message JSON by hand; the payload is spliced in raw, so it must itself
     * be a JSON object string.
     */
    private void message(String channel, int type, String from, String payload) {
        JsonObject m = JsonParser.parseString("{\"channel\":{\"channel_id\":\"" + channel + "\",\"channel_type\":" + type
                + "},\"payload\":" + payload + "}").getAsJsonObject();
        m.addProperty("message_seq", server.messages.size() + 1);
        m.addProperty("from_uid", from);
        // Timestamps grow one second per message in the order added, e.g. the fourth message added
        // gets 1700000003.
        m.addProperty("timestamp", 1700000000L + server.messages.size());
        server.messages.add(m);
    }

    /**
     * A RecyclerView that has not been measured and laid out holds no child views, so the tests
     * call this before reading getChildCount or getChildAt; the 8000 px height leaves room for
     * every row.
     */
    public static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /**
     * Fires IME_ACTION_SEARCH as the keyboard's search key would, then idles the main looper so
     * the posted results are bound before the list is laid out.
     */
    public static RecyclerView search(Activity activity, String keyword) {
        EditText searchEt = activity.findViewById(R.id.searchEt);
        searchEt.setText(keyword);
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return list(activity);
    }

    /** Scrolling to the end of the list asks for the next page. */
    private static void loadMore(Activity activity) throws Exception {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Reads the layout's private load-more listener by reflection and calls it directly; this
        // depends on the library keeping that field name.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void globalAndChatRecordSearchesFindTheirMessagesAndOpenTheChat() {
        GlobalActivity global = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        RecyclerView rows = search(global, "hello");
        // Two rows: row 0 is the keyword row (tapping it opens the per-chat results, as a later
        // test shows), row 1 the one "hello world" message.
        assertEquals(2, rows.getChildCount());
        assertEquals("hello world", ((TextView) rows.getChildAt(1).findViewById(R.id.contentTv)).getText().toString());
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(global).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c1", chat.getStringExtra("channelId"));
        // A keyword with no hits leaves the list empty, with no keyword row either.
        assertEquals(0, search(global, "nothing like it").getChildCount());

        // The record search is limited to c1 through its extras, and the channel type must be
        // passed as a byte.
        MessageRecordActivity record = Robolectric.buildActivity(MessageRecordActivity.class,
                new Intent().putExtra("channelId", "c1").putExtra("channelType", (byte) 1)).setup().get();
        rows = search(record, "bye");
        // Only c1's "bye" matches here; c2's "bye bye" is outside the channel, and this screen has
        // no keyword row.
        assertEquals(1, rows.getChildCount());
        assertEquals("bye", ((TextView) rows.getChildAt(0).findViewById(R.id.contentTv)).getText().toString());
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat = shadowOf(record).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c1", chat.getStringExtra("channelId"));
    }

    @Test
    public void imageAndMemberSearchesPageAndOpenWhatIsTapped() throws Exception {
        SearchWithImgActivity images = Robolectric.buildActivity(SearchWithImgActivity.class,
                new Intent().putExtra("channelId", "g1").putExtra("channelType", (byte) 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchImageAdapter grid = (SearchImageAdapter) images.adapter;
        // The adapter holds one item beside the images: 1 + 20 after the first page, and 1 + 25
        // once loadMore brings the remaining 5.
        assertEquals(1 + 20, grid.getItemCount());
        loadMore(images);
        assertEquals(1 + 25, grid.getItemCount());
        RecyclerView cells = list(images);
        // Because child 0 is that extra item, child 3 is the third image, /i2.jpg.
        cells.getChildAt(3).performClick();
        ViewGroup decor = (ViewGroup) images.getWindow().getDecorView();
        // The image viewer is added as the last child of the window's decor view.
        CustomImageViewerPopup viewer = (CustomImageViewerPopup) decor.getChildAt(decor.getChildCount() - 1);
        // The viewer gets every loaded image (all 25) and starts at the tapped one.
        assertEquals(25, viewer.getImages().size());
        assertEquals("/i2.jpg", viewer.getImages().get(viewer.position));
        // The viewer's "go to chat" entry opens the image's chat.
        viewer.onImageClick(viewer.position, "/i2.jpg");
        ((ViewGroup) ((BottomSheet) ShadowDialog.getLatestDialog()).containerView).getChildAt(1).performClick();
        assertEquals("g1", shadowOf(images).getNextStartedActivity().getStringExtra("channelId"));

        // The group's details list its members to search one's messages.
        GroupDetailActivity details = Robolectric.buildActivity(GroupDetailActivity.class, new Intent().putExtra("channelID", "g1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the member-search entry starts WKAllMembersActivity, which is then built from
        // that Intent.
        details.findViewById(R.id.searchMemberTv).performClick();
        WKAllMembersActivity members = Robolectric.buildActivity(WKAllMembersActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The row is found by u2's text, and the loop walks up the parents to the view that holds
        // the row's click listener.
        View u2 = ChatActivityTest.find(list(members), "u2");
        while (!u2.hasOnClickListeners()) u2 = (View) u2.getParent();
        u2.performClick();
        SearchWithMemberActivity member = Robolectric.buildActivity(SearchWithMemberActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u2", member.fromUID);
        // u2 sent 22 of the group's images: 20 on the first page, 22 after loading more.
        assertEquals(20, member.resultAdapter.getItemCount());
        loadMore(member);
        assertEquals(22, member.resultAdapter.getItemCount());
        // Row 0 is u2's first image, seq 4 (c1 and c2 took seqs 1 to 3), and the chat Intent
        // carries it as orderSeq 4 × 1000 = 4000.
        list(member).getChildAt(0).performClick();
        Intent chat = shadowOf(member).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("channelId"));
        // It opens at the tapped message, the group's first from u2 (seq 4).
        assertEquals(4000, chat.getLongExtra("orderSeq", 0));
    }

    @Test
    public void theDateCalendarShowsThisMonthAndTodayOpensTheChatAtItsFirstMessage() {
        // These 40 messages go straight into the IM store with today's timestamp, so the calendar
        // has messages on today's date.
        for (int i = 1; i <= 40; i++) {
            WKMsg msg = new WKMsg();
            msg.clientMsgNO = "d" + i;
            msg.channelID = "c1";
            msg.channelType = 1;
            msg.messageSeq = i;
            // WKMsg timestamps are in seconds, hence the division of the millisecond clock.
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.type = 1;
            msg.content = new WKTextContent("m" + i).encodeMsg().toString();
            WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
        }
        SearchWithDateActivity dates = Robolectric.buildActivity(SearchWithDateActivity.class,
                new Intent().putExtra("channelId", "c1").putExtra("channelType", (byte) 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the month header, formatted as yyyy-MM for the current month; row 1 holds that
        // month's grid of days.
        RecyclerView months = list(dates);
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()),
                ((TextView) months.getChildAt(0).findViewById(R.id.dateTv)).getText().toString());
        RecyclerView days = months.getChildAt(1).findViewById(R.id.dateRecyclerView);
        // The test expects the grid's last cell to be today, marked by its visible today label.
        View today = days.getChildAt(days.getChildCount() - 1);
        assertEquals(View.VISIBLE, today.findViewById(R.id.toDayTv).getVisibility());
        today.performClick();
        Intent chat = shadowOf(dates).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c1", chat.getStringExtra("channelId"));
        // The chat opens at the day's first message, not at its end.
        assertEquals("m1", ((TextView) ChatActivityTest.row(ChatActivityTest.open(chat), 0).findViewById(R.id.contentTv)).getText().toString());
    }

    /**
     * Reads the name shown on the given row of a laid-out results list.
     */
    private static String name(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.nameTv)).getText().toString();
    }

    @Test
    public void aChatOpenedFromItsRecordSearchAndClosedLeavesTheFirstChatShowingWhatArrives() {
        // The first chat is opened before the record search so it can be checked after a second
        // chat on c2 comes and goes.
        ChatActivity first = ChatActivityTest.open("c2", (byte) 1);
        MessageRecordActivity record = Robolectric.buildActivity(MessageRecordActivity.class,
                new Intent().putExtra("channelId", "c2").putExtra("channelType", (byte) 1)).setup().get();
        search(record, "bye").getChildAt(0).performClick();
        // The chat started from the record's hit is built and then taken through pause, stop and
        // destroy.
        Robolectric.buildActivity(ChatActivity.class, shadowOf(record).getNextStartedActivity()).setup().pause().stop().destroy();
        int shown = first.chatAdapter.getItemCount();
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "a1";
        msg.channelID = "c2";
        msg.channelType = 1;
        // The sender is c2 itself, so this is an incoming message in the one-to-one chat.
        msg.fromUID = "c2";
        msg.type = 1;
        msg.content = new WKTextContent("still here").encodeMsg().toString();
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, true);
        // The first chat shows one more row, so destroying the second chat did not detach the
        // first one's listener.
        assertEquals(shown + 1, first.chatAdapter.getItemCount());
    }

    @Test
    public void globalSearchHitsShowTheirChatsNames() {
        // u3 gets the name Uma, so the hit in the received chat below can show it.
        JsonObject uma = new JsonObject();
        uma.addProperty("name", "Uma");
        server.users.put("u3", uma);
        // Sent to channel u1 by u3, i.e. a one-to-one message received by the logged-in user.
        message("u1", 1, "u3", "{\"type\":1,\"content\":\"hello from Uma\"}");
        message("g1", 2, "u2", "{\"type\":1,\"content\":\"hello team\"}");
        // Rows: 0 the keyword, 1 c1 (no server user has that id, so the id itself is shown), 2
        // Uma, 3 Team.
        RecyclerView rows = search(Robolectric.buildActivity(GlobalActivity.class).setup().get(), "hello");
        // After the keyword's row: a chat the server knows no user of by its id, a received one by its sender, the group by its name.
        assertEquals("c1", name(rows, 1));
        assertEquals("Uma", name(rows, 2));
        assertEquals("Team", name(rows, 3));
    }

    @Test
    public void theKeywordRowListsTheMatchedConversationsWhichOpenWhenTapped() {
        // Adds hits so that "hello" matches two messages in c1 and one in g1.
        message("c1", 1, "u1", "{\"type\":1,\"content\":\"hello again\"}");
        message("g1", 2, "u2", "{\"type\":1,\"content\":\"hello team\"}");
        GlobalActivity global = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        // Row 0 is the keyword row; tapping it starts SearchMsgResultActivity with that keyword.
        search(global, "hello").getChildAt(0).performClick();
        SearchMsgResultActivity result = Robolectric.buildActivity(SearchMsgResultActivity.class, shadowOf(global).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list(result);
        // One row per matched conversation, not per message: c1 first, then g1 shown as Team.
        assertEquals(2, rows.getChildCount());
        assertEquals("Team", name(rows, 1));
        rows.getChildAt(1).performClick();
        Intent chat = shadowOf(result).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g1", chat.getStringExtra("channelId"));
        // An empty keyword finds nothing.
        SearchMsgResultActivity none = Robolectric.buildActivity(SearchMsgResultActivity.class, new Intent().putExtra("keyword", " ")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(none).getChildCount());
    }
}
