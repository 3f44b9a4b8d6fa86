package com.chat.uikit.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.PreferencesStore;
import com.chat.uikit.group.GroupDetailActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKTextContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat opened as the conversation list opens it: its stored history in bubbles, sending, the header. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void login() {
        PreferencesStore.getInstance().putString("uid", "u1");
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
    }

    static void store(String no, String channelId, byte channelType, String from, String text) {
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = no;
        msg.channelID = channelId;
        msg.channelType = channelType;
        msg.fromUID = from;
        msg.type = 1;
        msg.content = new WKTextContent(text).encodeMsg().toString();
        msg.messageSeq = Integer.parseInt(no.substring(1));
        MsgDbManager.insert(msg);
    }

    static ChatActivity open(String channelId, byte channelType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelType", channelType);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    static View row(ChatActivity chat, int position) {
        RecyclerView list = chat.activityBinding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void reopeningAChatShowsItsHistoryInBubblesOfBothSidesAndSendsTyped() {
        store("m1", "u2", (byte) 1, "u2", "你好");
        store("m2", "u2", (byte) 1, "u1", "在吗");
        store("m3", "u3", (byte) 1, "u3", "别的聊天");
        ChatActivity chat = open("u2", (byte) 1);

        assertEquals(2, chat.chatAdapter.getItemCount());
        View theirs = row(chat, 0);
        View mine = row(chat, 1);
        assertEquals("你好", ((TextView) theirs.findViewById(R.id.contentTv)).getText().toString());
        assertEquals("在吗", ((TextView) mine.findViewById(R.id.contentTv)).getText().toString());
        assertEquals(Gravity.LEFT, ((LinearLayout) theirs).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, ((LinearLayout) mine).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.avatarView).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.avatarView).getVisibility());

        chat.activityBinding.editText.setText("晚上见");
        chat.findViewById(R.id.sendIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, chat.chatAdapter.getItemCount());
        assertEquals("晚上见", ((TextView) row(chat, 2).findViewById(R.id.contentTv)).getText().toString());
        assertEquals(3, MsgDbManager.getWithChannel("u2", (byte) 1).size());
        assertEquals("", chat.activityBinding.editText.getText().toString());
    }

    @Test
    public void theHeaderOpensGroupDetailsOrThePersonalChatDetails() {
        ChatActivity group = open("g1", (byte) 2);
        group.activityBinding.panelContainer.categoryLayout.performClick();
        Intent next = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("channelID"));

        ChatActivity personal = open("u2", (byte) 1);
        personal.activityBinding.panelContainer.categoryLayout.performClick();
        next = shadowOf(personal).getNextStartedActivity();
        assertEquals(ChatPersonalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u2", next.getStringExtra("channelId"));
    }
}
