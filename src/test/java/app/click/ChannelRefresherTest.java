/*
 * Opens a group chat or a contacts fragment, saves channels through the IM channel manager, and
 * checks that the views refresh. store saves a channel and then idles the main looper, so refresh
 * callbacks posted there have run before any assertion. Each test inits the app context and the IM
 * client as user u1 with io work on a trampoline. Teardown closes chats, drops the "contacts"
 * refresh listener and resets RxJava.
 */
package app.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;
import chatitem.ChatItem;

import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.chat.uikit.fragment.ContactsFragment;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat screen and the contacts page redraw when the IM store refreshes a channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRefresherTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
    }

    @After
    public void tearDown() {
        ChatActivityTest.closeAll();
        // Removes the channel-refresh listener kept under "contacts", so one test's fragment is
        // not called by the next test's saves.
        WKIM.getInstance().getChannelManager().removeRefreshChannelInfo("contacts");
        RxJavaPlugins.reset();
    }

    private static WKChannel channel(String id, int type, String name) {
        WKChannel channel = new WKChannel(id, (byte) type);
        channel.channelName = name;
        return channel;
    }

    private static void store(WKChannel channel) {
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
        // Refresh callbacks arrive on the main looper, so idling runs them before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOpenGroupChatShowsTheNewNameAndCountsAndASenderTakesHisNewInfo() {
        ChatActivity chat = ChatActivityTest.open("gr1", (byte) 2);
        ChatItem item = new ChatItem();
        item.wkMsg = new WKMsg();
        item.wkMsg.fromUID = "u2";
        item.wkMsg.clientMsgNO = "m0";
        // A message from u2 in the chat's list gives the later save of u2 a row to update.
        chat.chatAdapter.addData(item);

        WKChannel group = channel("gr1", 2, "Team");
        group.remoteExtraMap = new HashMap();
        // member_count and online_count in the remote extras feed the subtitle and the
        // online-count view.
        group.remoteExtraMap.put("member_count", 3);
        group.remoteExtraMap.put("online_count", 2);
        store(group);
        assertEquals("Team", chat.titleTv.getText().toString());
        // The subtitle carries 3 from member_count, and the online view 2 from online_count.
        assertEquals("3 位成员", chat.binding.titleBar.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, chat.binding.titleBar.onlineCountView.getVisibility());
        assertEquals("2 人在线", chat.binding.titleBar.onlineCountView.getText().toString());

        WKChannel sender = channel("u2", 1, "Bob");
        store(sender);
        // The row's sender becomes the saved channel object itself. The title keeps the group name
        // because u2 is a personal channel, not gr1.
        assertSame(sender, item.wkMsg.getFrom());
        assertEquals("Team", chat.titleTv.getText().toString());
    }

    @Test
    public void aContactRowShowsTheContactsNewRemark() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment contacts = new ContactsFragment();
        WKChannel friend = channel("u2", 1, "Bob");
        // follow 1 is kept on both saves, and the first save happens before the fragment is added.
        friend.follow = 1;
        store(friend);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();

        WKChannel changed = channel("u2", 1, "Bob");
        changed.follow = 1;
        changed.channelRemark = "Bobby";
        store(changed);
        RecyclerView list = contacts.requireView().findViewById(cn.txjdsk.tongxin.R.id.recyclerView);
        // Measuring and laying out at 480 × 800 makes the RecyclerView bind its rows; the remark
        // is read from its second child.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView row = (TextView) list.getChildAt(1).findViewById(android.R.id.text1);
        assertEquals("Bobby", row.getText().toString());
    }
}
