/*
 * Tests the chat screen against the IM SDK's local store. Messages are inserted straight through
 * MsgDbManager, and a chat is built from an intent carrying channelId and channelType extras. Rows
 * are read after a manual 480 by 800 layout of the list. Chats opened through open() are kept in
 * OPENED and destroyed after each test. Helpers such as menu, find, pick, sheet and longPress
 * locate entries by their shown text and climb to the nearest view that has a click listener.
 * Tests that use the app server start it through LoggedInServer with IO on the calling thread, and
 * stop it and reset Rx in finally.
 */
package com.chat.uikit.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.SelectionMovementMethod;
import app.chat.ui.TextSelectionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import forward.ChooseChatItem;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.PreferencesStore;
import com.chat.base.ui.components.BottomSheet;
import com.chat.base.emoji.EmojiColorPickerView;
import com.chat.uikit.chat.search.MessageRecordActivity;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;
import com.chat.uikit.group.GroupDetailActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKChannelMember;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKMsgEntity;
import com.lorvevan.wukongim.msgmodel.WKTextContent;
import com.lorvevan.wukongim.msgmodel.WKVoiceContent;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** A chat opened as the conversation list opens it: its stored history in bubbles, sending, the header. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void login() {
        // The logged-in uid u1 is stored in preferences as well as given to the IM SDK.
        PreferencesStore.getInstance().putString("uid", "u1");
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
        // No start-up step runs here, so no channel fetch that an earlier test's step set up either.
        WKIM.getInstance().getChannelManager().addOnGetChannelInfoListener(null);
    }

    public static void store(String no, String channelId, byte channelType, String from, String text) {
        // Builds a text message (type 1) and inserts it directly with MsgDbManager.insert. Its
        // conversation is not updated; tests that need one call updateWithMsg themselves.
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = no;
        msg.channelID = channelId;
        msg.channelType = channelType;
        msg.fromUID = from;
        msg.type = 1;
        msg.content = new WKTextContent(text).encodeMsg().toString();
        // The sequence is the number after the first character: "m12" gives 12. An id that is not
        // one letter followed by digits throws NumberFormatException.
        msg.messageSeq = Integer.parseInt(no.substring(1));
        MsgDbManager.insert(msg);
    }

    /** The chats that open() showed and closeAll() has not closed yet. */
    private static final List<ActivityController<ChatActivity>> OPENED = new ArrayList<>();

    public static ChatActivity open(String channelId, byte channelType) {
        // The chat reads its channel from "channelId" (a String) and "channelType" (a byte).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelType", channelType);
        return open(intent);
    }

    /** Shows the chat that intent opens. */
    public static ChatActivity open(Intent intent) {
        // The controller is registered before idling, so closeAll() still destroys it if a later
        // step throws.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible();
        OPENED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes the opened chats, so that their listeners in the IM SDK do not outlive the test. */
    @After
    public void closeChats() {
        closeAll();
    }

    public static void closeAll() {
        // Controllers are taken through pause, stop and destroy in lifecycle order. The static
        // list is then emptied, so the next test starts with none.
        for (ActivityController<ChatActivity> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    public static View row(ChatActivity chat, int position) {
        RecyclerView list = chat.activityBinding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The position is an adapter position. findViewByPosition returns null for a row outside
        // the laid-out 800 pixels.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void reopeningAChatShowsItsHistoryInBubblesOfBothSidesAndSendsTyped() {
        store("m1", "u2", (byte) 1, "u2", "你好");
        store("m2", "u2", (byte) 1, "u1", "在吗");
        // m3 belongs to channel u3 and must not appear in u2's chat.
        store("m3", "u3", (byte) 1, "u3", "别的聊天");
        ChatActivity chat = open("u2", (byte) 1);

        // Only u2's two messages are shown.
        assertEquals(2, chat.chatAdapter.getItemCount());
        View theirs = row(chat, 0);
        View mine = row(chat, 1);
        assertEquals("你好", ((TextView) theirs.findViewById(R.id.contentTv)).getText().toString());
        assertEquals("在吗", ((TextView) mine.findViewById(R.id.contentTv)).getText().toString());
        // The row's horizontal gravity tells the sides apart: left for u2's message, right for
        // u1's own. Only the other side's row shows an avatar.
        assertEquals(Gravity.LEFT, ((LinearLayout) theirs).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, ((LinearLayout) mine).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.avatarView).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.avatarView).getVisibility());

        chat.activityBinding.editText.setText("晚上见");
        chat.findViewById(R.id.sendIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sent message becomes the third row, and the store now holds 3 messages for u2.
        assertEquals(3, chat.chatAdapter.getItemCount());
        assertEquals("晚上见", ((TextView) row(chat, 2).findViewById(R.id.contentTv)).getText().toString());
        assertEquals(3, MsgDbManager.getWithChannel("u2", (byte) 1).size());
        // The input is cleared after sending, and the outgoing sound is played through the
        // screen's soundPool.
        assertEquals("", chat.activityBinding.editText.getText().toString());
        assertTrue(shadowOf(chat.soundPlayer.soundPool).wasResourcePlayed(R.raw.sound_out));
    }

    @Test
    public void theHeaderOpensGroupDetailsOrThePersonalChatDetailsWhichSearchAndClearTheHistory() {
        ChatActivity group = open("g1", (byte) 2);
        // categoryLayout in the header is what opens the details screen.
        group.activityBinding.panelContainer.categoryLayout.performClick();
        Intent next = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        // Group details read the id from "channelID", with a capital D, unlike the chat's
        // "channelId".
        assertEquals("g1", next.getStringExtra("channelID"));

        store("m1", "u2", (byte) 1, "u2", "你好");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("channelId", "u2");
        intent.putExtra("channelType", (byte) 1);
        // This chat is built without visible(), and is added to OPENED by hand so that it is still
        // torn down.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        OPENED.add(controller);
        ChatActivity personal = controller.get();
        personal.activityBinding.panelContainer.categoryLayout.performClick();
        next = shadowOf(personal).getNextStartedActivity();
        assertEquals(ChatPersonalActivity.class.getName(), next.getComponent().getClassName());
        ChatPersonalActivity details = Robolectric.buildActivity(ChatPersonalActivity.class, next).setup().get();

        details.findViewById(R.id.searchRecordTv).performClick();
        Intent search = shadowOf(details).getNextStartedActivity();
        assertEquals(MessageRecordActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("u2", search.getStringExtra("channelId"));
        details.findViewById(R.id.searchImgTv).performClick();
        assertEquals(SearchWithImgActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details.findViewById(R.id.clearRecordTv).performClick();
        // The confirm button is found by its "sure" text in the dialog's decor view. The label may
        // sit inside a clickable container, so the loop climbs to the view that has the listener.
        View sure = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), details.getString(R.string.sure));
        while (!sure.hasOnClickListeners()) sure = (View) sure.getParent();
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(details.getString(R.string.cleared), ShadowToast.getTextOfLatestToast());
        // stored() counts only personal-channel (type 1) messages for u2, and none are left.
        assertEquals(0, stored("u2"));
        // Pausing and resuming the open chat makes it reload from the store, which is now empty.
        controller.pause().resume();
        assertEquals(0, personal.chatAdapter.getItemCount());
    }

    /** Long-presses the bubble of a row and taps the menu entry with this text. */
    public static void menu(ChatActivity chat, int position, String entry) {
        // The long press goes to bubbleLayout inside the row, which is what opens the message
        // menu.
        row(chat, position).findViewById(R.id.bubbleLayout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // find() returns null for a missing entry, so the climb below would then throw
        // NullPointerException.
        View cell = find(popup.getContentView(), entry);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view in tree that shows this text, or null. */
    public static View find(View tree, String text) {
        // Depth-first in child order. A match needs the whole text to be equal, and the first
        // match wins.
        if (tree instanceof TextView && text.equals(((TextView) tree).getText().toString())) return tree;
        if (tree instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tree).getChildCount(); i++) {
                View found = find(((ViewGroup) tree).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks the chat with this id on the chat picker that the last step opened, and confirms. */
    public static void pick(String channelId) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The last step must have started ChooseChatActivity, and its intent is used to build the
        // picker.
        assertEquals(ChooseChatActivity.class.getName(), next.getComponent().getClassName());
        ChooseChatActivity chooser = Robolectric.buildActivity(ChooseChatActivity.class, next).setup().get();
        RecyclerView list = chooser.findViewById(R.id.listView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < chooser.chatList.size(); i++) {
            // The adapter's item click listener is called directly for each position whose channel
            // id matches, which is what a tap on that row would do.
            if (((ChooseChatItem) chooser.chatList.get(i)).channel.channelID.equals(channelId)) adapter.getOnItemClickListener().onItemClick(adapter, list, i);
        }
        // The picker's confirm button sends, and the picker finishes.
        chooser.sureButton.performClick();
        assertTrue(chooser.isFinishing());
    }

    public static int stored(String channelId) {
        // Counts only personal-channel (type 1) messages of that channel.
        return MsgDbManager.getWithChannel(channelId, (byte) 1).size();
    }

    @Test
    public void theMessageMenuCopiesRepliesAndDeletes() {
        store("m1", "u2", (byte) 1, "u2", "你好");
        store("m2", "u2", (byte) 1, "u2", "明天见");
        ChatActivity chat = open("u2", (byte) 1);

        menu(chat, 0, chat.getString(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the first row's text on the clipboard.
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(chat, 1, chat.getString(R.string.chat_reply));
        // Reply sets replyMessage to the message of row 1, m2.
        assertEquals("m2", chat.replyMessage.clientMsgNO);

        menu(chat, 0, chat.getString(R.string.chat_delete));
        assertEquals(1, chat.chatAdapter.getItemCount());
        // The deleted message is gone from the store too: a newly opened chat of u2 also shows a
        // single row.
        assertEquals(1, open("u2", (byte) 1).chatAdapter.getItemCount());
    }

    /** Robolectric gives the magnifier's window no surface, so there is none to tear down. */
    @Implements(className = "android.widget.Magnifier$InternalPopupWindow", isInAndroidSdk = false)
    public static class ShadowMagnifierWindow {
        @Implementation
        protected void destroy() {
        }
    }

    @Test
    @Config(shadows = ShadowMagnifierWindow.class)
    public void aLongPressOnTheTextSelectsWhatItsMenuCopiesAndATouchOutsideEndsTheSelection() {
        store("m1", "u2", (byte) 1, "u2", "你好明天见");
        store("m2", "u2", (byte) 1, "u2", "后天见");
        ChatActivity chat = open("u2", (byte) 1);
        TextView text = row(chat, 0).findViewById(R.id.contentTv);

        // A down event at the text's top-left corner comes before the long click. The selection
        // that follows is what copy places on the clipboard below.
        MotionEvent press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0);
        text.dispatchTouchEvent(press);
        text.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView();
        // AT_MOST lets the menu take its own size, up to 480 by 200. The layout gives its cells
        // bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View cell = find(list, chat.getString(R.string.copy));
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Choosing copy also closes the menu.
        assertFalse(popup.isShowing());

        text.dispatchTouchEvent(press);
        text.performLongClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.text.Spanned shown = (android.text.Spanned) text.getText();
        // The selection is drawn as exactly one BackgroundColorSpan on the shown text.
        assertEquals(1, shown.getSpans(0, shown.length(), android.text.style.BackgroundColorSpan.class).length);
        // Dragging a handle shows the text under the finger magnified until the finger lifts, or
        // until the selection ends.
        TextSelectionHelper helper = ((SelectionMovementMethod) text.getMovementMethod()).helper;
        // A move on the end handle shows the magnifier, so it has a position. Lifting the finger
        // hides it again, so the position is null.
        helper.endHandle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40f, 40f, 0));
        assertNotNull(helper.magnifier.getPosition());
        helper.endHandle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40f, 40f, 0));
        assertNull(helper.magnifier.getPosition());
        // Moving again shows the magnifier, so the outside touch below has to hide it.
        helper.endHandle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40f, 40f, 0));
        View root = text.getRootView();
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 470f, 790f, 0);
        // The root view's touch listener is called directly with a down at 470, 790, inside the
        // 480 by 800 frame and away from the text.
        shadowOf(root).getOnTouchListener().onTouch(root, outside);
        assertFalse(popup.isShowing());
        assertEquals(0, shown.getSpans(0, shown.length(), android.text.style.BackgroundColorSpan.class).length);
        // The outside touch closes the menu, removes the selection span and hides the magnifier.
        assertNull(helper.magnifier.getPosition());

        // A selection started in another bubble ends this one.
        text.performLongClick();
        // The first bubble shows its selection again before the second one is pressed.
        assertEquals(1, shown.getSpans(0, shown.length(), android.text.style.BackgroundColorSpan.class).length);
        TextView other = row(chat, 1).findViewById(R.id.contentTv);
        // The second row's text gets the same down event and a long press, which removes the first
        // row's span.
        other.dispatchTouchEvent(press);
        other.performLongClick();
        assertEquals(0, shown.getSpans(0, shown.length(), android.text.style.BackgroundColorSpan.class).length);
    }

    /**
     * Taps the text at offset as its link handling takes a finger's tap (its layout is not measured
     * here): a link there is selected and clicked, then the text is clicked.
     */
    static void tap(TextView text, int offset) {
        Spannable shown = (Spannable) text.getText();
        ClickableSpan[] links = shown.getSpans(offset, offset, ClickableSpan.class);
        // Any earlier selection is cleared, so a link is selected only by this tap.
        Selection.removeSelection(shown);
        if (links.length > 0) {
            Selection.setSelection(shown, shown.getSpanStart(links[0]), shown.getSpanEnd(links[0]));
            links[0].onClick(text);
        }
        text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry with this text on the sheet shown last. */
    static void sheet(String entry) {
        // The sheet's entries live in the BottomSheet's containerView. The climb reaches the
        // clickable cell around the label.
        View cell = find(((BottomSheet) ShadowDialog.getLatestDialog()).containerView, entry);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
    }

    @Test
    public void aTappedEmailInATextOpensItsSheetThatWritesToItOrCopiesItAWebAddressOpensAndATapElsewhereShowsTheWholeText() {
        WKTextContent content = new WKTextContent("写信到 a@b.cn 看 t.cn");
        WKMsgEntity email = new WKMsgEntity();
        // The email entity covers offsets 4 to 9 of the text, and the link entity covers offsets
        // 13 to 16 ("t.cn").
        email.offset = 4;
        email.length = 6;
        email.type = "email";
        email.value = "a@b.cn";
        WKMsgEntity link = new WKMsgEntity();
        link.offset = 13;
        link.length = 4;
        link.type = "link";
        link.value = "http://t.cn";
        content.entities = new ArrayList<>(Arrays.asList(email, link));
        // An empty message is stored first, then inserted again with the entity content; the chat
        // shows that content.
        store("m1", "u2", (byte) 1, "u2", "");
        WKMsg msg = MsgDbManager.getWithClientMsgNO("m1");
        msg.content = content.encodeMsg().toString();
        MsgDbManager.insert(msg);
        ChatActivity chat = open("u2", (byte) 1);
        TextView text = row(chat, 0).findViewById(R.id.contentTv);

        // Offset 1 lies before both entities, so the tap shows the whole text in a dialog's
        // message view.
        tap(text, 1);
        assertEquals("写信到 a@b.cn 看 t.cn", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        tap(text, 6);
        sheet(chat.getString(R.string.chat_send_email));
        // Sending an email starts a chooser. Its EXTRA_INTENT carries "mailto:" plus the address
        // as its data.
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:a@b.cn", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        // The second tap on the email opens the same sheet, and copy puts only the address on the
        // clipboard.
        tap(text, 6);
        sheet(chat.getString(R.string.copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a@b.cn", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(chat.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        // Another entity's sheet only copies its text.
        tap(text, 14);
        assertNull(find(((BottomSheet) ShadowDialog.getLatestDialog()).containerView, chat.getString(R.string.chat_send_email)));
        sheet(chat.getString(R.string.copy));
        assertEquals("t.cn", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // An address typed in this app, which no entity marks, is tappable too; a web address opens in the web view.
        chat.activityBinding.editText.setText("给 c@d.cn 看 www.e.cn");
        chat.findViewById(R.id.sendIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the message just sent, below the stored m1.
        tap(row(chat, 1).findViewById(R.id.contentTv), 3);
        sheet(chat.getString(R.string.chat_send_email));
        assertEquals("mailto:c@d.cn", ((Intent) shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        tap(row(chat, 1).findViewById(R.id.contentTv), 12);
        Intent web = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.chat.base.act.WKWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web view gets the address as typed, with no scheme added.
        assertEquals("www.e.cn", web.getStringExtra("url"));
    }

    @Test
    public void aGroupChatsHeaderCountsTheMembersOnlineThatTheAppServerReports() throws Exception {
        appserver.AppServer server = testutil.LoggedInServer.start();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.rxjava3.schedulers.Schedulers.trampoline());
        try {
            // Online members are keyed by channel id and type, "g1/2". Two members are listed, so
            // the header shows 2.
            server.online.put("g1/2", Arrays.asList("u1", "u2"));

            ChatActivity chat = open("g1", (byte) 2);
            assertEquals(View.VISIBLE, chat.binding.titleBar.onlineCountView.getVisibility());
            // The count text is online_count formatted with 2.
            assertEquals(String.format(chat.getString(R.string.online_count), 2), chat.binding.titleBar.onlineCountView.getText().toString());
        } finally {
            server.stop();
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        }
    }

    @Test
    public void anOpenGroupChatMutedForAllShowsTheBlockedInputAndTypesAndSendsAgainOnceUnmuted() throws Exception {
        appserver.AppServer server = testutil.LoggedInServer.start();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.rxjava3.schedulers.Schedulers.trampoline());
        try {
            server.addGroup("g1", "Team", "u2", "u1");
            ChatActivity chat = open("g1", (byte) 2);
            View hint = chat.findViewById(R.id.hitTv);

            // The owner mutes all; the group's channel as the app server gives it reaches the store.
            server.groups.get("g1").addProperty("forbidden", 1);
            // Refreshing fetches the group from the server and stores it as the channel. The idle
            // applies the change to the open chat.
            group.GroupModelHolder.instance.refreshGroupInfo("g1", null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, WKIM.getInstance().getChannelManager().getChannel("g1", (byte) 2).forbidden);
            assertEquals(View.VISIBLE, hint.getVisibility());
            assertEquals(chat.getString(R.string.chat_input_blocked), ((TextView) hint).getText().toString());
            // With forbidden at 1, the hint shows the blocked text and the input is hidden and
            // disabled.
            assertEquals(View.GONE, chat.activityBinding.editText.getVisibility());
            assertFalse(chat.activityBinding.editText.isEnabled());
            // Reopened, the chat shows the stored state at once.
            closeAll();
            // The new chat is built while forbidden is still stored as 1, and it shows the hint
            // from the start.
            chat = open("g1", (byte) 2);
            hint = chat.findViewById(R.id.hitTv);
            assertEquals(View.VISIBLE, hint.getVisibility());

            server.groups.get("g1").addProperty("forbidden", 0);
            group.GroupModelHolder.instance.refreshGroupInfo("g1", null);
            shadowOf(Looper.getMainLooper()).idle();
            // With forbidden back at 0, the hint goes away and the input is enabled again.
            assertEquals(View.GONE, hint.getVisibility());
            assertTrue(chat.activityBinding.editText.isEnabled());
            chat.activityBinding.editText.setText("解禁了");
            chat.findViewById(R.id.sendIV).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // One message is stored for g1, which shows that sending works again.
            assertEquals(1, MsgDbManager.getWithChannel("g1", (byte) 2).size());
        } finally {
            server.stop();
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        }
    }

    @Test
    public void aMessageForwardedFromItsMenuReachesThePickedChatAndTheChatSaysSo() {
        store("m1", "u2", (byte) 1, "u2", "转给你看看");
        store("m5", "u3", (byte) 1, "u3", "老朋友");
        // m5 gives u3 a conversation. pick() then finds u3 in the picker's chat list.
        WKIM.getInstance().getConversationManager().updateWithMsg(MsgDbManager.getWithClientMsgNO("m5"), false);
        ChatActivity chat = open("u2", (byte) 1);

        menu(chat, 0, chat.getString(R.string.forward));
        pick("u3");
        shadowOf(Looper.getMainLooper()).idle();

        // u3 held m5, so the forwarded copy is its second message, at index 1.
        assertEquals(2, stored("u3"));
        assertEquals("转给你看看", MsgDbManager.getWithChannel("u3", (byte) 1).get(1).baseContentMsgModel.getDisplayContent());
        // The chat's window shows the str_forward text after the forward.
        assertNotNull(find(chat.getWindow().getDecorView(), chat.getString(R.string.str_forward)));
    }

    @Test
    public void checkedMessagesForwardOneByOneAndTheForwardBarCloses() throws Exception {
        store("m1", "u2", (byte) 1, "u2", "第一条");
        store("m2", "u2", (byte) 1, "u1", "第二条");
        store("m3", "u2", (byte) 1, "u2", "第三条");
        store("m5", "u3", (byte) 1, "u3", "老朋友");
        WKIM.getInstance().getConversationManager().updateWithMsg(MsgDbManager.getWithClientMsgNO("m5"), false);
        ChatActivity chat = open("u2", (byte) 1);

        // Multi-select shows a check box on the rows and the forward bar at the bottom.
        menu(chat, 0, chat.getString(R.string.chat_multi_select));
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.checkBox).getVisibility());
        assertEquals(View.VISIBLE, chat.forwardPanel.bottomView.getVisibility());
        // Clicking a row in this mode toggles its check. Rows 0 and 2 tick m1 and m3.
        row(chat, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(chat, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // forwardOneBtn sends each ticked message on its own to the picked chat.
        chat.forwardPanel.bottomView.findViewById(R.id.forwardOneBtn).performClick();
        pick("u3");
        // Real sleeps between idles give work outside the main looper time to finish. The loop
        // stops once u3 holds 3 messages, or after 50 rounds of 50 ms, about 2.5 seconds.
        for (int i = 0; i < 50 && stored("u3") < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // m5 plus the two forwarded messages makes 3, and m3's text comes last.
        assertEquals(3, stored("u3"));
        assertEquals("第三条", MsgDbManager.getWithChannel("u3", (byte) 1).get(2).baseContentMsgModel.getDisplayContent());
        // After the forward, the bar closes, the toolbar returns and the check boxes are hidden.
        assertEquals(View.GONE, chat.forwardPanel.bottomView.getVisibility());
        assertEquals(View.VISIBLE, chat.forwardPanel.toolbarView.getVisibility());
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.checkBox).getVisibility());
    }

    @Test
    public void checkedMessagesForwardMergedToTheChatsTickedInTheBar() {
        store("m1", "u2", (byte) 1, "u2", "第一条");
        store("m2", "u2", (byte) 1, "u1", "第二条");
        store("m5", "u3", (byte) 1, "u3", "老朋友");
        WKIM.getInstance().getConversationManager().updateWithMsg(MsgDbManager.getWithClientMsgNO("m5"), false);
        ChatActivity chat = open("u2", (byte) 1);

        menu(chat, 0, chat.getString(R.string.chat_multi_select));
        row(chat, 0).performClick();
        row(chat, 1).performClick();
        // The bar's chooseRecyclerView lists chats to tick. A 480 by 300 layout binds its rows.
        RecyclerView chooser = chat.forwardPanel.bottomView.findViewById(R.id.chooseRecyclerView);
        chooser.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chooser.layout(0, 0, 480, 300);
        // The view labelled "u3" is clicked to tick that chat.
        find(chooser, "u3").performClick();
        chat.forwardPanel.bottomView.findViewById(R.id.forwardMergeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WKMsg merged = MsgDbManager.getWithChannel("u3", (byte) 1).get(1);
        // A merged forward is stored as one message of type 11 whose content holds both texts.
        assertEquals(11, merged.type);
        assertTrue(merged.content.contains("第一条") && merged.content.contains("第二条"));
        assertEquals(View.GONE, chat.forwardPanel.bottomView.getVisibility());
        assertEquals(View.VISIBLE, chat.forwardPanel.toolbarView.getVisibility());
        // The tick on the first chat in the bar is cleared after sending.
        assertEquals(false, chat.forwardPanel.chooseAdapter.getData().get(0).checked);
    }

    static WKChannelMember member(String uid, String name, int role) {
        // Builds a member of group g1 (channel type 2) with the given uid, name and role.
        WKChannelMember member = new WKChannelMember();
        member.channelID = "g1";
        member.channelType = 2;
        member.memberUID = uid;
        member.memberName = name;
        member.role = role;
        return member;
    }

    @Test
    public void typingAtInAGroupListsWhomToMentionAndThePickedMemberIsMentioned() {
        // u1, the logged-in user, has role 1 and the others have role 0.
        WKIM.getInstance().getChannelMembersManager().saveOrUpdateChannelMembers(new ArrayList<>(Arrays.asList(
                member("u1", "我", 1), member("u2", "小明", 0), member("u3", "小红", 0))));
        ChatActivity chat = open("g1", (byte) 2);

        // Typing "@" into the input opens the mention list.
        chat.activityBinding.editText.getText().append("@");
        RecyclerView list = (RecyclerView) chat.mentionAdapter.getRecyclerView();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // The "@all" entry is offered while u1 has role 1.
        assertNotNull(find(list, chat.getString(R.string.at_all)));
        View xiaoming = find(list, "小明");
        while (!xiaoming.hasOnClickListeners()) xiaoming = (View) xiaoming.getParent();
        xiaoming.performClick();
        // The picked name goes into the input as "@" plus the name and a trailing space, and the
        // list closes.
        assertEquals("@小明 ", chat.activityBinding.editText.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        chat.findViewById(R.id.sendIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WKMsg sent = MsgDbManager.getWithChannel("g1", (byte) 2).get(0);
        // The sent content carries u2, the uid of the mentioned member.
        assertTrue(sent.content.contains("u2"));

        // An ordinary member is not offered "@all".
        WKIM.getInstance().getChannelMembersManager().saveOrUpdateChannelMembers(new ArrayList<>(Arrays.asList(member("u1", "我", 0))));
        // With u1 stored at role 0, a new "@" lists 2 entries.
        chat.activityBinding.editText.getText().append("@");
        assertEquals(2, chat.mentionAdapter.getItemCount());
    }

    @Test
    public void aMessageComingInBelowTheReadOnesShowsTheUnreadBarWhichGoesDownToIt() {
        // Stores m1 to m30, with sequences 1 to 30.
        for (int i = 1; i <= 30; i++) store("m" + i, "u2", (byte) 1, "u2", "消息" + i);
        ChatActivity chat = open("u2", (byte) 1);
        RecyclerView list = chat.activityBinding.recyclerView;
        // Scrolling to the top puts the newest rows off screen. row() is called only for its
        // layout pass.
        list.scrollToPosition(0);
        row(chat, 0);
        View bar = chat.binding.bottomBar.container;
        assertEquals(View.GONE, bar.getVisibility());

        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "m31";
        msg.channelID = "u2";
        msg.channelType = 1;
        msg.fromUID = "u2";
        msg.type = 1;
        msg.baseContentMsgModel = new WKTextContent("新消息");
        msg.content = msg.baseContentMsgModel.encodeMsg().toString();
        // Saving through the message manager, not MsgDbManager, is what reaches the open chat. The
        // bar counts 1 and the incoming sound plays.
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, true);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1", ((TextView) chat.findViewById(R.id.msgCountTv)).getText().toString());
        assertTrue(shadowOf(chat.soundPlayer.soundPool).wasResourcePlayed(R.raw.sound_in));

        // Tapping the bar scrolls towards the new message. A layout pass and 500 ms on the clock
        // let it finish.
        bar.performClick();
        row(chat, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, bar.getVisibility());
        // The list cannot scroll further down, so it is at the bottom, and the bar is hidden.
        assertEquals(false, list.canScrollVertically(1));
    }

    @Test
    public void theMenuButtonShowsTheChatFunctionsTheAppRegistered() {
        ChatActivity chat = open("u2", (byte) 1);
        // panel_emotion holds both the function grid and the emoji grid, and starts hidden.
        View panel = chat.findViewById(R.id.panel_emotion);
        assertEquals(View.GONE, panel.getVisibility());
        chat.findViewById(R.id.menuIv).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel is measured at most 800 pixels high, so its grid binds its cells.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 480, 800);
        assertNotNull(find(panel, chat.getString(R.string.image)));
        assertNotNull(find(panel, chat.getString(R.string.card)));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theEmojiButtonShowsTheEmojiGridWhoseTappedEmojiGoIntoTheInputAndAreSent() throws Exception {
        ChatActivity chat = open("u2", (byte) 1);
        View panel = chat.findViewById(R.id.panel_emotion);
        chat.findViewById(R.id.emotionView).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 480, 800);
        // In emoji mode the panel shows no "image" function.
        assertNull(find(panel, chat.getString(R.string.image)));
        // Child 1 of the panel is the emoji grid, and 8 cells are bound at a width of 480.
        RecyclerView grid = (RecyclerView) ((ViewGroup) panel).getChildAt(1);
        assertEquals(8, grid.getChildCount());
        View thumbsUp = grid.getChildAt(1);
        // The native graphics mode gives cell 1 a real bitmap.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) thumbsUp.findViewById(R.id.emojiIv)).getDrawable()).getBitmap());

        chat.activityBinding.editText.setText("好");
        // The caret sits after the one typed character. Cells 1 and 7 then add their characters
        // there, in tap order.
        chat.activityBinding.editText.setSelection(1);
        thumbsUp.performClick();
        grid.getChildAt(7).performClick();
        assertEquals("好\uD83D\uDC4D\u2764", chat.activityBinding.editText.getText().toString());
        chat.findViewById(R.id.sendIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sent message stores the same text that the input held.
        assertEquals("好\uD83D\uDC4D\u2764", MsgDbManager.getWithChannel("u2", (byte) 1).get(0).baseContentMsgModel.getDisplayContent());

        // The menu button switches the open panel to the functions and hides the emoji grid.
        chat.findViewById(R.id.menuIv).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        // A long-pressed emoji shows the colour picker above it, its arrow under the emoji's centre.
        chat.findViewById(R.id.emotionView).performClick();
        // performLongClick() returns true, so the long press was handled.
        assertTrue(thumbsUp.performLongClick());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View picker = popup.getContentView();
        // arrowX is the cell's centre in grid coordinates: its left edge plus half its width.
        assertEquals(thumbsUp.getLeft() + thumbsUp.getWidth() / 2, ((EmojiColorPickerView) picker).arrowX);
        // The picker is laid out at the grid's width and the popup's height, then drawn into a
        // bitmap.
        picker.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, grid.getWidth(), popup.getHeight());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(grid.getWidth(), popup.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        picker.draw(new android.graphics.Canvas(drawn));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/emoji-color-picker.png")) {
            drawn.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The panel and, at the bottom edge, only the arrow under the emoji.
        int arrowX = thumbsUp.getLeft() + thumbsUp.getWidth() / 2;
        // Bottom row: the pixel under arrowX is not transparent, while one cell width to the right
        // it is fully transparent. Halfway up at that same x, the panel is drawn.
        assertTrue(drawn.getPixel(arrowX, drawn.getHeight() - 1) >>> 24 > 0);
        assertEquals(0, drawn.getPixel(arrowX + thumbsUp.getWidth(), drawn.getHeight() - 1));
        assertTrue(drawn.getPixel(arrowX + thumbsUp.getWidth(), drawn.getHeight() / 2) >>> 24 > 0);
        popup.dismiss();

        // Closing the emoji grid brings up the keyboard; a layout pass with the keyboard over half the screen tells it shows.
        chat.findViewById(R.id.emotionView).performClick();
        // A second tap on the emoji button closes the panel, focuses the input and shows the soft
        // keyboard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(chat.activityBinding.editText.hasFocus());
        assertTrue(shadowOf(chat.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
        View root = chat.activityBinding.getRoot();
        org.robolectric.shadows.ShadowDisplay display = shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay());
        int height = app.popup.UiUtils.displayMetrics.heightPixels;
        // Halving the display height and laying out again sets keyboardShown. Restoring the height
        // clears it.
        display.setHeight(height / 2);
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.keyboardListener.keyboardShown);
        display.setHeight(height);
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.keyboardListener.keyboardShown);
    }

    static void storeVoice(String no, String from) {
        // Stores a voice message (type 4) of 1 second at "/voice/<no>.amr" in chat u2.
        // Robolectric's media player is told that this file lasts 1000 ms and prepares without
        // delay.
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = no;
        msg.channelID = "u2";
        msg.channelType = 1;
        msg.fromUID = from;
        msg.type = 4;
        msg.content = new WKVoiceContent("/voice/" + no + ".amr", 1).encodeMsg().toString();
        MsgDbManager.insert(msg);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/voice/" + no + ".amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void aPlayedVoiceClipIsListenedToAndTheNextUnheardIncomingOnePlaysAfterIt() {
        storeVoice("v1", "u2");
        storeVoice("v2", "u1");
        storeVoice("v3", "u2");
        ChatActivity chat = open("u2", (byte) 1);
        // The length is shown in seconds: 1 second appears as 1".
        assertEquals("1\"", ((TextView) row(chat, 0).findViewById(R.id.durationTv)).getText().toString());

        // Playing v1 marks it as heard (voiceStatus 1) at once. v3 stays unheard while v1 plays.
        row(chat, 0).findViewById(R.id.playBtn).performClick();
        assertEquals(1, MsgDbManager.getWithClientMsgNO("v1").voiceStatus);
        assertEquals(0, MsgDbManager.getWithClientMsgNO("v3").voiceStatus);
        row(chat, 0);
        // Two seconds on the clock pass the end of the 1000 ms clip. Then v3, the next clip from
        // u2, is heard, while v2, the user's own clip, stays at 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, MsgDbManager.getWithClientMsgNO("v3").voiceStatus);
        assertEquals(0, MsgDbManager.getWithClientMsgNO("v2").voiceStatus);
    }

    public static void touch(View view, int action) {
        // Sends one event at 5, 5 to the view and recycles it after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 5f, 5f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void holdingTheRecordButtonASecondOrMoreSendsTheVoiceWithItsWaveform() {
        ChatActivity chat = open("u2", (byte) 1);
        // flameIV opens the voice panel with the record button.
        chat.findViewById(R.id.flameIV).performClick();
        assertEquals(View.VISIBLE, chat.voicePanel.getVisibility());
        // Without the microphone, the press asks for it through the screen's permission fragment; a refusal says why.
        touch(chat.recordBtn, MotionEvent.ACTION_DOWN);
        ((com.chat.base.utils.rxpermissions.RxPermissionsFragment) chat.getSupportFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[]{android.Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        // The result holds -1, which is PackageManager.PERMISSION_DENIED, and the no-microphone
        // toast follows.
        assertEquals(chat.getString(R.string.chat_no_microphone), ShadowToast.getTextOfLatestToast());
        touch(chat.recordBtn, MotionEvent.ACTION_UP);
        // Granting the permission lets the later presses record without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);

        // A second screen of the chat, come and gone: the first, shown again, records on its own panel.
        OPENED.get(0).pause().stop();
        // A second chat screen is opened. remove(1) then takes that screen out of OPENED and
        // destroys it, and the first screen is restarted and resumed.
        open("u2", (byte) 1);
        OPENED.remove(1).pause().stop().destroy();
        OPENED.get(0).restart().start().resume();
        touch(chat.recordBtn, MotionEvent.ACTION_DOWN);
        // While the button is held, the panel shows the release hint.
        assertNotNull(find(chat.voicePanel, chat.getString(R.string.chat_voice_release)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        touch(chat.recordBtn, MotionEvent.ACTION_UP);
        // A 300 ms hold is too short, and nothing is stored.
        assertEquals(0, stored("u2"));

        touch(chat.recordBtn, MotionEvent.ACTION_DOWN);
        // Holding for 2500 ms stores one voice message whose timeTrad is 2 and whose waveform is
        // not empty.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        touch(chat.recordBtn, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored("u2"));
        WKVoiceContent voice = (WKVoiceContent) MsgDbManager.getWithChannel("u2", (byte) 1).get(0).baseContentMsgModel;
        assertEquals(2, voice.timeTrad);
        assertTrue(voice.waveform.length() > 0);
        // After the release, the panel shows the hold hint again.
        assertNotNull(find(chat.voicePanel, chat.getString(R.string.chat_voice_hold)));
    }

    /** Long-presses view and taps the entry of its menu with this text. */
    static void longPress(View view, String entry) {
        // The popup is read straight after the long press, with no idle in between.
        view.performLongClick();
        View cell = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPersonalChatsDetailsListItsFilesWhichALongPressForwardsToAPickedChatOrDeletes() throws Exception {
        // A 2048-byte file of zeros in the cache directory serves as the image's local file.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[2048]);
        WKMsg image = new WKMsg();
        image.clientMsgNO = "i1";
        image.channelID = "u2";
        image.channelType = 1;
        image.fromUID = "u2";
        // Type 2 is an image message that points at the local file.
        image.type = 2;
        image.content = new com.lorvevan.wukongim.msgmodel.WKImageContent(photo.getPath()).encodeMsg().toString();
        MsgDbManager.insert(image);
        // A voice message is stored too, but the files list below holds only the image.
        storeVoice("v2", "u1");
        store("m5", "u3", (byte) 1, "u3", "老朋友");
        WKIM.getInstance().getConversationManager().updateWithMsg(MsgDbManager.getWithClientMsgNO("m5"), false);
        ChatActivity chat = open("u2", (byte) 1);
        chat.activityBinding.panelContainer.categoryLayout.performClick();
        // The details screen is built, made visible, from the intent that the chat header started.
        ChatPersonalActivity details = Robolectric.buildActivity(ChatPersonalActivity.class, shadowOf(chat).getNextStartedActivity()).setup().visible().get();

        RecyclerView files = details.findViewById(R.id.fileRecyclerView);
        files.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 480, 800);
        assertEquals(1, files.getChildCount());
        View row = files.getChildAt(0);
        assertEquals("photo.jpg", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
        // The size text is Formatter.formatFileSize of 2048 bytes.
        assertEquals(android.text.format.Formatter.formatFileSize(details, 2048), ((TextView) row.findViewById(R.id.sizeTv)).getText().toString());

        longPress(row, details.getString(R.string.forward));
        pick("u3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stored("u3"));
        // The forwarded image keeps the same localPath, and the toast reports the forward.
        assertEquals(photo.getPath(), ((com.lorvevan.wukongim.msgmodel.WKImageContent) MsgDbManager.getWithChannel("u3", (byte) 1).get(1).baseContentMsgModel).localPath);
        assertEquals(details.getString(R.string.forward_sent), ShadowToast.getTextOfLatestToast());

        longPress(row, details.getString(R.string.str_delete));
        // Deleting removes the file from disk and its row from the list.
        assertFalse(photo.exists());
        assertEquals(0, files.getAdapter().getItemCount());
    }

    @Test
    public void aChatWithAStrangerSendsThemAFriendRequestWithTheTypedGreetingFromARowsMenu() throws Exception {
        appserver.AppServer server = testutil.LoggedInServer.start();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.rxjava3.schedulers.Schedulers.trampoline());
        try {
            store("m1", "u2", (byte) 1, "u2", "你好");
            ChatActivity chat = open("u2", (byte) 1);
            // Two rounds: the first request fails because the server does not know u2; u2 is then
            // added, and the second request goes through.
            for (int i = 0; i < 2; i++) {
                menu(chat, 0, chat.getString(R.string.add_friend));
                // The greeting is typed into the EditText that is the first child of the dialog's
                // custom view.
                app.components.TipsAlertDialog dialog = (app.components.TipsAlertDialog) ShadowDialog.getLatestDialog();
                ((android.widget.EditText) ((LinearLayout) dialog.customView).getChildAt(0)).setText("我是小王");
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The first request goes to a user whom the server does not know, and fails.
                if (i == 0) assertEquals("no user u2", ShadowToast.getTextOfLatestToast());
                server.users.put("u2", new com.google.gson.JsonObject());
            }
            // The server records the request for u2 with the typed greeting as its remark.
            assertEquals("我是小王", server.friendApplies.get("u2").get(0).get("remark").getAsString());
            assertEquals(chat.getString(R.string.applyed), ShadowToast.getTextOfLatestToast());

            com.lorvevan.wukongim.entity.WKChannel friend = new com.lorvevan.wukongim.entity.WKChannel("u2", (byte) 1);
            friend.follow = 1;
            // Once u2 is stored as followed (follow 1), the message menu no longer offers
            // add_friend.
            WKIM.getInstance().getChannelManager().saveOrUpdateChannel(friend);
            menu(chat, 0, chat.getString(R.string.copy));
            assertNull(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), chat.getString(R.string.add_friend)));
        } finally {
            server.stop();
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        }
    }
}
