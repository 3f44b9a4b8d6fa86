/*
 * Drives three screens against a local test server or the local message store and checks what each
 * shows. The profile and date tests make RxJava's IO scheduler run on the calling thread, and the
 * profile test also drains the main looper, so replies and their UI callbacks finish before the
 * assertions. The chat-pick test feeds clicks straight into the callback handler, and the date
 * test subscribes to the same handler class as an Observable source.
 */
package app.chat.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import appcontext.AppContextHolder;
import appserver.AppServer;
import calendar.DateItem;
import databinding.ActivityPerfectUserInfoBinding;
import forward.ChooseChatItem;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.ChatConfig;
import com.chat.login.ui.PerfectUserInfoActivity;
import com.chat.uikit.TabActivity;
import com.chat.uikit.chat.ChooseChatActivity;
import com.chat.uikit.chat.search.date.SearchWithDateActivity;
import com.google.gson.JsonObject;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import testutil.LoggedInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    private AppServer server;

    /**
     * Stops the server when one was started and resets RxJava's plugins, so the trampoline IO
     * handler does not leak into later tests.
     */
    @After
    public void tearDown() {
        if (server != null) server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Wraps items in an adapter that binds nothing, enough to hand to onItemClick. The list is a
     * shallow copy, so the item objects are shared with the caller's list.
     */
    private static <T> BaseQuickAdapter<T, BaseViewHolder> adapter(List<T> items) {
        return new BaseQuickAdapter<T, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>(items)) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
            }
        };
    }

    /**
     * Order matters: the IO handler and the application context must be in place before the server
     * starts. Returns u1's record as the server stores it, so a test can alter it between
     * requests.
     */
    private JsonObject startServer() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
        return server.users.get("u1");
    }

    @Test
    public void profileSaveReachesTheServerAndOpensTheTabs() throws Exception {
        JsonObject user = startServer();

        PerfectUserInfoActivity activity = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        ActivityPerfectUserInfoBinding binding = (ActivityPerfectUserInfoBinding) activity.wkVBinding;
        binding.nameEt.setText(" Bob ");
        binding.saveBtn.performClick();
        // Draining the main looper runs the callbacks the save posted there.
        shadowOf(Looper.getMainLooper()).idle();
        // The name was typed with spaces around it; both the server record and the locally cached
        // user hold the trimmed "Bob".
        assertEquals("Bob", server.users.get("u1").get("name").getAsString());
        assertEquals("Bob", ChatConfig.getUserInfo().name);
        assertEquals(TabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A rejected save keeps the screen open and says so.
        PerfectUserInfoActivity again = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        // Removing the token from u1's stored record is the only change before the second save,
        // whose checks expect it to be refused.
        user.remove("token");
        ((ActivityPerfectUserInfoBinding) again.wkVBinding).nameEt.setText("Carl");
        ((ActivityPerfectUserInfoBinding) again.wkVBinding).saveBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(again.getString(R.string.wklogin_save_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatPickCountsOnTheButtonAndStopsAtNine() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        ChooseChatActivity activity = Robolectric.buildActivity(ChooseChatActivity.class).setup().get();
        for (int i = 0; i < 10; i++) activity.chatList.add(new ChooseChatItem(new WKChannel("c" + i, (byte) 1)));
        BaseQuickAdapter<Object, BaseViewHolder> adapter = adapter(activity.chatList);
        CallbackHandler handler = new CallbackHandler(activity, 3);
        View row = new View(activity);
        String sure = activity.getString(R.string.sure);

        // Clicking row 0 twice toggles it: one selection shows the button with the count in
        // brackets, none hides it and restores the plain label.
        handler.onItemClick(adapter, row, 0);
        assertEquals(View.VISIBLE, activity.sureButton.getVisibility());
        assertEquals(sure + "(1)", activity.sureButton.getText().toString());
        handler.onItemClick(adapter, row, 0);
        assertEquals(View.INVISIBLE, activity.sureButton.getVisibility());
        assertEquals(sure, activity.sureButton.getText().toString());

        // Row 0 was just deselected, so this pass starts from zero: rows 0 to 8 are selected, the
        // count reaches 9, and the click on row 9 leaves it unselected and the label unchanged.
        for (int i = 0; i < 10; i++) handler.onItemClick(adapter, row, i);
        assertFalse(((ChooseChatItem) activity.chatList.get(9)).selected);
        assertEquals(sure + "(9)", activity.sureButton.getText().toString());
    }

    @Test
    public void dateCalendarCoversEveryMonthSinceTheOldestMessageWithItsCounts() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        // Both messages get the same timestamp, noon on January 15 of last year in seconds, so
        // they land on one day and the calendar starts in that January.
        Calendar noon = Calendar.getInstance();
        int lastYear = noon.get(Calendar.YEAR) - 1;
        noon.set(lastYear, Calendar.JANUARY, 15, 12, 0, 0);
        for (int i = 1; i <= 2; i++) {
            WKMsg msg = new WKMsg();
            msg.clientMsgNO = "d" + i;
            msg.channelID = "c1";
            msg.channelType = 1;
            msg.messageSeq = i;
            msg.timestamp = noon.getTimeInMillis() / 1000;
            msg.type = 1;
            msg.content = new WKTextContent("m" + i).encodeMsg().toString();
            WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, false);
        }
        // The screen's own calendar is built in place, so it does not share its date format with this one's.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SearchWithDateActivity activity = Robolectric.buildActivity(SearchWithDateActivity.class,
                new Intent().putExtra("channelId", "c1").putExtra("channelType", (byte) 1)).setup().get();

        // The handler acts as the Observable's source; blockingFirst waits for its first emission,
        // the flat list of month label and month grid items.
        List<?> items = (List<?>) Observable.create(new CallbackHandler(activity, 0)).blockingFirst();
        // Months from last January through the current one: in March, MONTH is 2, so 12 + 2 + 1 =
        // 15.
        int months = 12 + Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Each month contributes two items, a label and a grid, so labels sit at even indexes and
        // grids at odd ones.
        assertEquals(2 * months, items.size());
        assertEquals(lastYear + "-01", ((DateItem) items.get(0)).monthLabel);
        List<?> january = ((DateItem) items.get(1)).children;
        int blanks = SearchWithDateActivity.getWeekdayOffset(lastYear + "-01-01");
        // A grid holds blank cells for the weekdays before the 1st, then one cell per day, so
        // January has offset + 31 children and the 15th sits at offset + 14.
        assertEquals(blanks + 31, january.size());
        DateItem fifteenth = (DateItem) january.get(blanks + 14);
        assertEquals("15", fifteenth.day);
        assertEquals(2, fifteenth.count);
        // Index 3 is February's grid; subtracting its offset leaves its day count, 29 in years
        // divisible by four.
        assertEquals(lastYear % 4 == 0 ? 29 : 28, ((DateItem) items.get(3)).children.size()
                - SearchWithDateActivity.getWeekdayOffset(lastYear + "-02-01"));
        List<?> current = ((DateItem) items.get(items.size() - 1)).children;
        // The current month's grid ends at today, so its last cell is flagged as today.
        assertTrue(((DateItem) current.get(current.size() - 1)).today);
    }
}
