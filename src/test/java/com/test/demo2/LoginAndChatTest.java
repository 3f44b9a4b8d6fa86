/*
 * Runs the whole app under Robolectric against three servers created for each test: an AppServer,
 * an IMServer and an MfaServer. setUp wires them together. The IM server asks the app server for
 * group members and stores messages through it, and the app and SDK are pointed at the app and MFA
 * servers. setUp also resets the shared AuthManager and preferences so each test starts as a first
 * launch. Tests follow the user's path: agree() accepts the terms, register() creates MFA
 * accounts, and logIn() signs in and waits for the IM connection. Results are then checked in the
 * SDK's database, conversation list and chat screens, with await() pumping the main looper for
 * every asynchronous step.
 */
package com.test.demo2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChooseResult;
import app.components.TipsAlertDialog;
import appserver.AppServer;
import auth.AuthManager;

import cn.txjdsk.tongxin.R;

import chatmenu.ChatMenuHandler;

import com.chat.base.act.PlayVideoActivity;
import com.chat.base.config.ApiConfig;
import com.chat.base.glide.ChooseResultModel;
import com.chat.base.config.ChatConfig;
import com.chat.base.config.PreferencesStore;
import com.chat.login.ui.PerfectUserInfoActivity;
import com.chat.login.ui.WKLoginActivity;
import com.chat.login.ui.WKRegisterActivity;
import com.chat.uikit.TabActivity;
import com.chat.uikit.chat.ChatActivity;
import com.chat.uikit.chat.ChatActivityTest;
import com.chat.uikit.chat.search.MessageRecordActivity;
import com.chat.uikit.chat.search.MessageSearchScreensTest;
import com.chat.uikit.fragment.ChatFragment;
import com.chat.uikit.message.MsgSyncModel;
import com.chat.uikit.fragment.ContactsFragment;
import com.chat.uikit.fragment.PersonalFragment;
import com.chat.uikit.search.remote.GlobalActivity;
import com.chat.uikit.group.GroupDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.entity.WKUIConversationMsg;
import com.lorvevan.wukongim.message.WKConnection;
import com.lorvevan.wukongim.msgmodel.WKImageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;
import com.lorvevan.wukongim.msgmodel.WKVoiceContent;
import com.telraren.sdk.MFA;
import com.telraren.sdk.RegisterRequest;

import imserver.IMServer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mfaserver.MfaServer;
import voicepanel.VoicePanels;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * From the app's start with the three stand-in servers: a new user registers, completes the
 * profile and is connected to the IM server, so the next start goes straight to the tabs; two
 * users' text messages reach each other through the IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndChatTest {
    /** The MFA address the build gives tests that start no MFA stand-in. */
    private final String closedMfaUrl = System.getProperty("JB_MFA_URL");
    /**
     * Created fresh in setUp. Tests put users, commands, reminders, groups and messages into its
     * maps before the app fetches them.
     */
    public AppServer app;
    private IMServer im;
    private MfaServer mfa;

    @Before
    public void setUp() throws Exception {
        app = new AppServer().start();
        im = new IMServer(0);
        mfa = new MfaServer(1);
        // The IM address handed to clients uses the port read back from the started IM server.
        app.imAddress = "127.0.0.1:" + im.getPort();
        app.mfaUrl = mfa.url();
        // The IM server looks up group members and stores messages through the app server. Sent
        // messages are therefore visible to the app server's search and sync.
        im.groupMembers = app::groupMembers;
        im.store = app::storeMessage;
        ApiConfig.setBaseUrl(app.apiUrl(), app.apiUrl());
        // Code that reads JB_MFA_URL gets this test's MFA server. tearDown puts the build's value
        // back.
        System.setProperty("JB_MFA_URL", mfa.url());
        // An earlier test's sign-in set-up still under way answers first, so it cannot answer this one's; one
        // that would answer on an ended test's main thread never does, and is begun anew.
        for (int i = 0; i < 200 && AuthManager.INSTANCE.initialized && AuthManager.INSTANCE.initResult == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Whatever state was left behind, the flags are cleared so the next agree() starts a fresh
        // init against this test's MFA server.
        AuthManager.INSTANCE.initialized = false;
        AuthManager.INSTANCE.initResult = null;
        // Emptied preferences make MainActivity show the terms dialog that agree() expects.
        PreferencesStore.getInstance().editor.clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        // Open chat screens are closed and the IM connection is dropped before the servers behind
        // them are stopped.
        ChatActivityTest.closeAll();
        WKIM.getInstance().getConnectionManager().disconnect();
        // The next test's application starts as on a first launch, not running the start-up step.
        PreferencesStore.getInstance().editor.clear().commit();
        // Restores the build's MFA address. System.setProperty throws on a null value, so this
        // step needs the build to have set JB_MFA_URL.
        System.setProperty("JB_MFA_URL", closedMfaUrl);
        mfa.stop();
        im.close();
        app.stop();
    }

    /**
     * Polls done until it is true or 20 s pass. Each pass runs due main-looper work and parks for
     * 5 ms. The last value evaluated decides the assertion, so a condition met just at the
     * deadline still passes.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue("timed out", ok);
    }

    /** Waits for from to open the next screen, checks it is screen and shows it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // Builds the new screen from the captured intent, so its extras reach it, and runs it to
        // resumed.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first start: the user agrees to the terms and reaches the login screen. */
    public static WKLoginActivity agree() {
        // Setting up MainActivity shows the terms dialog. After it is accepted, the test waits
        // until AuthManager reports ready and only then expects the login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TipsAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(AuthManager.INSTANCE::isReady);
        return next(main, WKLoginActivity.class);
    }

    @Test
    public void aNewUserRegistersCompletesTheProfileTheNextStartGoesToTheTabsAndLogoutEndsBothSessions() throws Exception {
        WKLoginActivity login = agree();
        login.findViewById(R.id.registerTv).performClick();
        WKRegisterActivity register = next(login, WKRegisterActivity.class);
        await(() -> register.findViewById(R.id.codeLayout).getVisibility() == View.VISIBLE);
        type(register, R.id.phoneEt, "13700000000");
        register.findViewById(R.id.sendCodeBtn).performClick();
        // The MFA server records every OTP it sends. Its key is the typed number with the +86
        // prefix, so the test reads the code from there.
        await(() -> mfa.otps.containsKey("+8613700000000"));
        type(register, R.id.codeEt, mfa.otps.get("+8613700000000"));
        type(register, R.id.pwdEt, "secret-1");
        register.findViewById(R.id.registerBtn).performClick();
        // Registration ends with an AlertDialog, and its positive button leads on to the profile
        // screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PerfectUserInfoActivity profile = next(register, PerfectUserInfoActivity.class);
        // The register screen has finished itself by the time the profile screen is opened.
        assertTrue(register.isFinishing());
        type(profile, R.id.nameEt, "Ann");
        profile.findViewById(R.id.saveBtn).performClick();
        TabActivity tabs = next(profile, TabActivity.class);
        await(() -> WKConnection.getInstance().getStatus() == WKConnection.CONNECTED);
        // Once connected, the SDK holds the same RSA public key that the IM server reports.
        assertEquals(im.getPublicKey(), WKIM.getInstance().getCMDManager().getRSAPublicKey());

        // A second start of MainActivity opens the tabs directly, without the terms dialog or the
        // login screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TabActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Logging out from the personal page ends the session at the app server and at the MFA server,
        // each of four times in a row.
        SharedPreferences mfaStore = tabs.getSharedPreferences("mfa_secure_store", Context.MODE_PRIVATE);
        // Only the registered user exists at the app server in this test, so the first entry is
        // that user.
        JsonObject user = app.users.values().iterator().next();
        for (int round = 0; round < 4; round++) {
            // From round 1 on, the user logs in again and a fresh TabActivity is built, because
            // the previous one was left for the login screen.
            if (round > 0) {
                logIn("13700000000", "Ann");
                tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
            }
            // Read before logging out, because logout removes the session entry.
            String accessToken = new JSONObject(mfaStore.getString("session", null)).getString("at");
            tabs.findViewById(R.id.tab_personal).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PersonalFragment me = null;
            // Finds the personal page among the tab fragments once the tab click has been
            // processed.
            for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
                if (page instanceof PersonalFragment) me = (PersonalFragment) page;
            }
            // The logout row is found by its text, and clicking it opens the confirmation dialog
            // that the next line accepts.
            for (int i = 0; i < me.itemsLayout.getChildCount(); i++) {
                TextView row = (TextView) me.itemsLayout.getChildAt(i);
                if (row.getText().toString().equals(tabs.getString(R.string.logout))) row.performClick();
            }
            ((TipsAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            next(tabs, WKLoginActivity.class);
            // The app server's token removal and the SDK's removal of the stored MFA session each
            // finish asynchronously, so each one is awaited.
            await(() -> !user.has("token"));
            await(() -> !mfaStore.contains("session"));
            assertEquals("", ChatConfig.getToken());
            // The MFA server answers 401 to a revoke with the old access token, which shows the
            // server no longer accepts that session.
            assertEquals(401, revoke(accessToken));
        }
    }

    /** The MFA server's answer to a revoke with the given access token. */
    private int revoke(String accessToken) throws IOException {
        // The HTTPS connection relies on the JVM's default trust settings to accept the MFA
        // server's certificate.
        HttpsURLConnection c = (HttpsURLConnection) new URL(mfa.url() + "/v1/revoke").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + accessToken);
        c.getOutputStream().write("{\"scope\":\"THIS_DEVICE\"}".getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and returns an error status such as 401 without
        // throwing.
        return c.getResponseCode();
    }

    @Test
    public void afterConnectingTheAppSyncsCommandsRemindersTheDeviceIdAndProhibitedWords() {
        agree();
        register("+8613500000000");
        // JsonParser's lenient parsing accepts the unquoted keys and single-quoted strings used in
        // these fixtures.
        JsonObject user = JsonParser.parseString("{uid:'u1',phone:'13500000000',name:'Ann'}").getAsJsonObject();
        app.users.put("u1", user);
        List<JsonObject> cmds = new ArrayList<>();
        // Two entries carry a cmd, and between them is one carrying only text content. Only
        // memberUpdate and friendAccept are expected to end up handled, in seq order.
        for (String m : new String[]{
                "{message_id:'c1',message_seq:1,client_msg_no:'n1',channel_id:'g1',channel_type:2,payload:{type:99,cmd:'memberUpdate',param:{group_no:'g1'}}}",
                "{message_id:'c2',message_seq:2,client_msg_no:'n2',channel_id:'u2',channel_type:1,payload:{type:1,content:'hi'}}",
                "{message_id:'c3',message_seq:3,client_msg_no:'n3',channel_id:'u2',channel_type:1,payload:{type:99,cmd:'friendAccept',param:{}}}"}) {
            cmds.add(JsonParser.parseString(m).getAsJsonObject());
        }
        // The command sync for u1 returns these entries. The sync position stored afterwards is
        // the highest seq, 3.
        app.cmds.put("u1", cmds);
        // Reminder 1 was published by u2 for u1, and reminder 2 was published by u1. The test
        // expects their done flags to be 1:0 and 2:1.
        app.reminders.put("u1", JsonParser.parseString("[{id:1,channel_id:'g1',channel_type:2,reminder_type:1,text:'@Ann',"
                + "uid:'u1',publisher:'u2'},{id:2,channel_id:'g1',channel_type:2,reminder_type:1,text:'@all',publisher:'u1'}]").getAsJsonArray());
        app.prohibitWords.add(JsonParser.parseString("{id:7}"));

        logIn("13500000000", "Ann");
        // The follow-up page a second later is empty, so the stored commands then run.
        await(() -> {
            // Advances the main looper's clock by 200 ms on each pass so the delayed follow-up
            // page request can fire.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return rows("SELECT cmd FROM cmd WHERE handled = 1 ORDER BY message_seq").equals("memberUpdate,friendAccept");
        });
        // The command sync position is kept per user, under cmd_sync_seq_ followed by the uid.
        assertEquals("3", PreferencesStore.getInstance().getString("cmd_sync_seq_u1"));
        await(() -> rows("SELECT reminder_id || ':' || done FROM reminders ORDER BY reminder_id").equals("1:0,2:1"));
        await(() -> rows("SELECT sid FROM prohibit_words").equals("7"));
        await(() -> "1".equals(WKIM.getInstance().getDeviceId()));
    }

    /**
     * Joins the first column of the rows with commas, in query order. A query with no rows gives
     * an empty string.
     */
    private static String rows(String sql) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = WKDBHelper.db().rawQuery(sql, null)) {
            while (cursor.moveToNext()) text.append(text.length() == 0 ? "" : ",").append(cursor.getString(0));
        }
        return text.toString();
    }

    /** Logs in on the login screen (completing the profile on the first login) and waits for the IM connection. */
    public static String logIn(String phone, String name) {
        // A new login screen for every call, so the helper works whatever screen was shown before.
        WKLoginActivity login = Robolectric.buildActivity(WKLoginActivity.class).setup().get();
        type(login, R.id.phoneEt, phone);
        type(login, R.id.pwdEt, "secret-1");
        login.findViewById(R.id.loginBtn).performClick();
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // An account's first login leads to the profile screen. Later logins lead elsewhere, and
        // the profile step is skipped.
        if (next[0].getComponent().getClassName().equals(PerfectUserInfoActivity.class.getName())) {
            PerfectUserInfoActivity profile = Robolectric.buildActivity(PerfectUserInfoActivity.class, next[0]).setup().get();
            type(profile, R.id.nameEt, name);
            profile.findViewById(R.id.saveBtn).performClick();
            next(profile, TabActivity.class);
        }
        // The uid is read only after the connection is up, so it belongs to the account that just
        // logged in.
        await(() -> WKConnection.getInstance().getStatus() == WKConnection.CONNECTED);
        return ChatConfig.getUid();
    }

    private static WKMsg lastText(String channel, String text) {
        // Type 1 is the channel type these tests use for chats with one user, and the group test
        // passes 2.
        return lastText(channel, (byte) 1, text);
    }

    /** The conversation with channel once its last message is text, with that message. */
    private static WKMsg lastText(String channel, byte type, String text) {
        WKUIConversationMsg[] conversation = {null};
        // Waits until the conversation exists and its last message is text with that content. The
        // last message is cast to WKTextContent, so it must be a text.
        await(() -> (conversation[0] = WKIM.getInstance().getConversationManager().get(channel, type)) != null
                && text.equals(((WKTextContent) WKIM.getInstance().getMsgManager()
                .getWithClientMsgNO(conversation[0].clientMsgNo).baseContentMsgModel).content));
        // Looks the message up again after the wait so its status and other fields are current.
        return WKIM.getInstance().getMsgManager().getWithClientMsgNO(conversation[0].clientMsgNo);
    }

    @Test
    public void twoUsersExchangeTextMessagesThroughTheImServer() {
        agree();
        // Both accounts are created at the MFA server before either of them logs in.
        register("+8613600000001", "+8613600000002");
        // The first login of each account completes the profile, and logIn returns the uid it then
        // has.
        String ann = logIn("13600000001", "Ann");
        String bob = logIn("13600000002", "Bob");
        // Only Bob's friend list contains Ann, which the contacts page check below relies on.
        app.friends.put(bob, List.of(ann));

        // Ann writes while Bob is away; the IM server keeps it for his next connect.
        logIn("13600000001", "Ann");
        WKIM.getInstance().getMsgManager().sendWithOptions(new WKTextContent("hi Bob"), new WKChannel(bob, (byte) 1), null);
        // Status 1 is the value sent() also treats as sent.
        await(() -> lastText(bob, "hi Bob").status == 1);

        logIn("13600000002", "Bob");
        // Bob's device receives the message that waited at the IM server.
        WKMsg received = lastText(ann, "hi Bob");
        assertEquals(ann, received.fromUID);
        // Bob's conversation list shows Ann's message, unread, under her name from the app server; his
        // open chat, titled with it, shows it in a bubble, and back on the list it is read.
        ActivityController<TabActivity> shown = Robolectric.buildActivity(TabActivity.class).setup();
        TabActivity tabs = shown.get();
        await(() -> {
            View row = chatList(tabs).getChildAt(0);
            return row != null && "Ann".equals(text(row, R.id.titleView)) && "hi Bob".equals(text(row, R.id.subtitleView)) && "1".equals(text(row, R.id.unreadTv));
        });
        ChatActivity chat = ChatActivityTest.open(ann, (byte) 1);
        await(() -> chat.chatAdapter.getItemCount() == 1);
        assertEquals("hi Bob", text(ChatActivityTest.row(chat, 0), R.id.contentTv));
        assertEquals("Ann", chat.titleTv.getText().toString());
        // The list is checked after a pause and resume of the tabs, once the chat has been opened.
        shown.pause().resume();
        assertEquals(View.GONE, chatList(tabs).getChildAt(0).findViewById(R.id.badgeLayout).getVisibility());
        // Ann, his friend at the app server, is on his contacts page.
        tabs.findViewById(R.id.tab_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> list(tabs, ContactsFragment.class).getChildCount() == 2);
        assertEquals("Ann", text(list(tabs, ContactsFragment.class).getChildAt(1), android.R.id.text1));
        WKIM.getInstance().getMsgManager().sendWithOptions(new WKTextContent("hi Ann"), new WKChannel(ann, (byte) 1), null);
        await(() -> lastText(ann, "hi Ann").status == 1);

        logIn("13600000001", "Ann");
        assertEquals(bob, lastText(bob, "hi Ann").fromUID);
        // The message arrived while Ann had no chat open, so it counts as unread.
        assertEquals(1, WKIM.getInstance().getConversationManager().get(bob, (byte) 1).unreadCount);

        // The IM server handed both to the app server: Ann's record search of her chat with Bob finds both,
        // and her global search finds his, which opens his chat (not her own uid's) at it.
        MessageRecordActivity record = Robolectric.buildActivity(MessageRecordActivity.class,
                new Intent().putExtra("channelId", bob).putExtra("channelType", (byte) 1)).setup().get();
        MessageSearchScreensTest.search(record, "hi");
        await(() -> MessageSearchScreensTest.list(record).getChildCount() == 2);
        GlobalActivity global = Robolectric.buildActivity(GlobalActivity.class).setup().get();
        MessageSearchScreensTest.search(global, "hi Ann");
        // The global search for "hi Ann" shows two rows. Clicking the second one opens the chat.
        await(() -> MessageSearchScreensTest.list(global).getChildCount() == 2);
        MessageSearchScreensTest.list(global).getChildAt(1).performClick();
        Intent opened = shadowOf(global).getNextStartedActivity();
        assertEquals(bob, opened.getStringExtra("channelId"));
        assertEquals(lastText(bob, "hi Ann").orderSeq, opened.getLongExtra("orderSeq", 0));
        // Bob's message came by relay and by the conversation sync; Ann's device keeps it once.
        assertEquals("2", rows("SELECT COUNT(*) FROM message WHERE channel_id = '" + bob + "'"));
        // Read, the chat stays read when a reconnect syncs the conversations again.
        ChatActivityTest.open(bob, (byte) 1);
        // Runs RxJava io work inline so the sync completes before the looper is idled. reset()
        // restores the schedulers even if the sync throws.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            MsgSyncModel.INSTANCE.syncAfterConnect();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(0, WKIM.getInstance().getConversationManager().get(bob, (byte) 1).unreadCount);
    }

    /** Registers these phones at the MFA server, all with the password secret-1. */
    public static void register(String... phones) {
        // A counter in an array so the anonymous callbacks can increment it.
        int[] registered = {0};
        for (String phone : phones) {
            MFA.register(new RegisterRequest(phone, "phone", "secret-1", "zh-CN", null), new com.telraren.sdk.Callback<Object>() {
                public void onSuccess(Object r) { registered[0]++; }
                // Any registration error fails the test, carrying the code the MFA server
                // returned.
                public void onError(com.telraren.sdk.MfaError e) { throw new AssertionError(e.getCode()); }
            });
        }
        // All requests are started first and then awaited together.
        await(() -> registered[0] == phones.length);
    }

    /** Taps the chat's album function and picks these images there; none cancels the pick. */
    private static void album(ChatActivity chat, Uri... images) {
        // Opens the function panel. It is measured and laid out at 480×800 so its cells exist to
        // be found.
        chat.findViewById(R.id.menuIv).performClick();
        View panel = chat.findViewById(R.id.panel_emotion);
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 480, 800);
        View cell = ChatActivityTest.find(panel, chat.getString(R.string.image));
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        Intent picked = new Intent();
        // With no images the clip data stays unset and RESULT_CANCELED is delivered.
        if (images.length > 0) {
            ClipData clip = ClipData.newRawUri(null, images[0]);
            for (int i = 1; i < images.length; i++) clip.addItem(new ClipData.Item(images[i]));
            picked.setClipData(clip);
        }
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The album opens an ACTION_GET_CONTENT picker, and the test feeds its result straight
        // back to the chat.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, images.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesAVideoAndARecordedVoiceFromTheChatGoThroughTheAppServerToTheOtherUsersChat() throws Exception {
        agree();
        register("+8613600000011", "+8613600000012");
        String ann = logIn("13600000011", "Ann");
        String bob = logIn("13600000012", "Bob");
        logIn("13600000011", "Ann");
        ChatActivity chat = ChatActivityTest.open(bob, (byte) 1);
        album(chat);
        // The cancelled pick sent nothing.
        assertEquals(0, MsgDbManager.getWithChannel(bob, (byte) 1).size());
        Uri[] images = new Uri[2];
        for (int i = 0; i < 2; i++) {
            File png = new File(chat.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // Native graphics mode lets a real 240×160 PNG be encoded, and that size is
                // checked again on Bob's side.
                Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images[i] = Uri.fromFile(png);
        }
        album(chat, images);
        await(() -> sent(bob, 2));

        // The microphone is a device: the test writes what it recorded.
        chat.findViewById(R.id.flameIV).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        ChatActivityTest.touch(chat.recordBtn, MotionEvent.ACTION_DOWN);
        byte[] recorded = "#!AMR\n voice".getBytes(StandardCharsets.UTF_8);
        // The recorded bytes are written straight to the current voice panel's file path while the
        // button is held down.
        Files.write(new File(VoicePanels.getCurrent().filePath).toPath(), recorded);
        // Advances 2.5 s of main-looper time between press and release.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        ChatActivityTest.touch(chat.recordBtn, MotionEvent.ACTION_UP);
        await(() -> sent(bob, 3));
        // A video picked in the album (the picker's result as the album hands it on): its cover and then the file are uploaded.
        File clip = new File(chat.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "video".getBytes(StandardCharsets.UTF_8));
        // The clip reports a duration of 65432 ms, which is 65 s, or 1 min 5 s, so Bob's row shows
        // 01:05.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65432");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ArrayList<ChooseResult> picked = new ArrayList<>();
        picked.add(new ChooseResult(clip.getPath(), ChooseResultModel.video));
        // Hands the picked video to the chat's menu handler through CallbackDispatcher, as the
        // album's result would arrive, without opening a picker.
        new app.dispatch.CallbackDispatcher(new ChatMenuHandler(chat), 0).onMediaChosen(picked);
        await(() -> sent(bob, 4));

        logIn("13600000012", "Bob");
        ChatActivity received = ChatActivityTest.open(ann, (byte) 1);
        await(() -> received.chatAdapter.getItemCount() == 4);
        // What Bob's device has of them is the app server's URL, which his rows load the image and voice from.
        for (int i = 0; i < 4; i++) assertFalse(received.chatAdapter.items.get(i).wkMsg.content.contains("localPath"));
        ImageView cover = ChatActivityTest.row(received, 3).findViewById(R.id.imageView);
        await(() -> cover.getDrawable() != null);
        assertEquals("01:05", ((TextView) ChatActivityTest.row(received, 3).findViewById(R.id.durationTv)).getText().toString());
        cover.performClick();
        WKMsg video = received.chatAdapter.items.get(3).wkMsg;
        PlayVideoActivity player = next(received, PlayVideoActivity.class);
        assertEquals(video.clientMsgNO, player.clientMsgNo);
        // The player's URL serves back the uploaded file's bytes.
        try (InputStream in = new URL(player.url).openStream()) {
            assertEquals("video", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (int i = 0; i < 2; i++) {
            ImageView image = ChatActivityTest.row(received, i).findViewById(R.id.imageView);
            await(() -> image.getDrawable() != null);
            WKImageContent size = (WKImageContent) received.chatAdapter.items.get(i).wkMsg.baseContentMsgModel;
            assertEquals("240x160", size.width + "x" + size.height);
        }
        WKMsg voice = received.chatAdapter.items.get(2).wkMsg;
        String url = ((WKVoiceContent) voice.baseContentMsgModel).url;
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(recorded, in.readAllBytes());
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChatActivityTest.row(received, 2).findViewById(R.id.playBtn).performClick();
        // Tapping play on the voice row stores voiceStatus 1 for that message.
        assertEquals(1, MsgDbManager.getWithClientMsgNO(voice.clientMsgNO).voiceStatus);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGifPickedInTheAlbumShowsAsAPictureInTheChatAtBothSides() throws Exception {
        agree();
        register("+8613600000051", "+8613600000052");
        String ann = logIn("13600000051", "Ann");
        String bob = logIn("13600000052", "Bob");
        logIn("13600000051", "Ann");
        ChatActivity chat = ChatActivityTest.open(bob, (byte) 1);
        File gif = new File(chat.getCacheDir(), "picked.gif");
        // A 30×20 GIF is written with javax.imageio from the JVM that Robolectric runs on.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        album(chat, Uri.fromFile(gif));
        await(() -> sent(bob, 1));
        ImageView shown = ChatActivityTest.row(chat, 0).findViewById(R.id.imageView);
        await(() -> shown.getDrawable() != null);

        logIn("13600000052", "Bob");
        ChatActivity received = ChatActivityTest.open(ann, (byte) 1);
        await(() -> received.chatAdapter.getItemCount() == 1);
        // The GIF arrives with message type 3.
        assertEquals(3, received.chatAdapter.items.get(0).wkMsg.type);
        ImageView image = ChatActivityTest.row(received, 0).findViewById(R.id.imageView);
        await(() -> image.getDrawable() != null);
    }

    @Test
    public void aMergedForwardOfTwoTextsShowsAsAChatRecordOnBothSides() {
        agree();
        register("+8613600000021", "+8613600000022");
        String ann = logIn("13600000021", "Ann");
        String bob = logIn("13600000022", "Bob");
        logIn("13600000021", "Ann");
        ChatActivity chat = ChatActivityTest.open(bob, (byte) 1);
        for (String text : new String[]{"one", "two"}) {
            // Each text is typed into the input box and sent with the send button.
            chat.activityBinding.editText.setText(text);
            chat.findViewById(R.id.sendIV).performClick();
        }
        await(() -> chat.chatAdapter.getItemCount() == 2);
        // Multi-select is started from row 0's menu, and then both rows are selected.
        ChatActivityTest.menu(chat, 0, chat.getString(R.string.chat_multi_select));
        ChatActivityTest.row(chat, 0).performClick();
        ChatActivityTest.row(chat, 1).performClick();
        RecyclerView chooser = chat.forwardPanel.bottomView.findViewById(R.id.chooseRecyclerView);
        // The chooser is laid out so its first child exists to be clicked as the forward target.
        chooser.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chooser.layout(0, 0, 480, 300);
        chooser.getChildAt(0).performClick();
        chat.forwardPanel.bottomView.findViewById(R.id.forwardMergeBtn).performClick();
        // Three messages in the channel: the two texts and the merged forward.
        await(() -> sent(bob, 3));
        record(chat);

        logIn("13600000022", "Bob");
        // Waits until Ann's conversation exists before opening the chat.
        await(() -> WKIM.getInstance().getConversationManager().get(ann, (byte) 1) != null);
        record(ChatActivityTest.open(ann, (byte) 1));
    }

    /** The chat's last row, and the conversation list, show the chat record sent last. */
    private static void record(ChatActivity chat) {
        // Waits until the adapter has rows and the last one has message type 11, which must show
        // the [聊天记录] label.
        await(() -> chat.chatAdapter.getItemCount() > 0 && chat.chatAdapter.items.get(chat.chatAdapter.getItemCount() - 1).wkMsg.type == 11);
        assertEquals("[聊天记录]", text(ChatActivityTest.row(chat, chat.chatAdapter.getItemCount() - 1), R.id.contentTv));
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        await(() -> {
            View row = chatList(tabs).getChildAt(0);
            return row != null && "[聊天记录]".equals(text(row, R.id.subtitleView));
        });
    }

    /** Whether the chat with channel has count messages, all sent. */
    public static boolean sent(String channel, int count) {
        // Reads the one-to-one channel's messages from the local database. It is true only when
        // the count matches and every message has status 1.
        List<WKMsg> msgs = MsgDbManager.getWithChannel(channel, (byte) 1);
        return msgs.size() == count && msgs.stream().allMatch(m -> m.status == 1);
    }

    @Test
    public void onANewDeviceTheConversationListAndTheChatShowWhatTheServerKept() {
        agree();
        register("+8613300000000");
        // u5 is the account's uid at the app server. The messages below are kept there before
        // login, as if written from another device.
        app.users.put("u5", JsonParser.parseString("{uid:'u5',phone:'13300000000',name:'Ann'}").getAsJsonObject());
        String[] said = {"u6:u5:one", "u5:u6:two", "u6:u5:three"};
        for (int i = 0; i < said.length; i++) {
            String[] m = said[i].split(":");
            // Each entry is from:channel:text. message_seq runs from 1 to 3, and the timestamps
            // are one second apart.
            app.messages.add(JsonParser.parseString("{message_id:'m" + i + "',message_seq:" + (i + 1) + ",client_msg_no:'n" + i + "',from_uid:'" + m[0]
                    + "',timestamp:" + (1700000000 + i) + ",channel:{channel_id:'" + m[1] + "',channel_type:1},payload:{type:1,content:'" + m[2] + "'}}").getAsJsonObject());
        }
        logIn("13300000000", "Ann");

        // The conversation and its last message come with the sync after connect; unread counts what came after Ann's own.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Unread is 1 because after u5's own "two" at seq 2, only "three" from u6 came.
        await(() -> {
            View row = chatList(tabs).getChildAt(0);
            return row != null && "three".equals(text(row, R.id.subtitleView)) && "1".equals(text(row, R.id.unreadTv));
        });
        // The open chat's stored history starts at seq 3, so the older messages come from the server.
        ChatActivity chat = ChatActivityTest.open("u6", (byte) 1);
        // All three messages appear, in seq order.
        await(() -> chat.chatAdapter.getItemCount() == 3);
        for (int i = 0; i < 3; i++) assertEquals(said[i].split(":")[2], text(ChatActivityTest.row(chat, i), R.id.contentTv));
    }

    public static RecyclerView chatList(TabActivity tabs) {
        return list(tabs, ChatFragment.class);
    }

    /** The list of the tabs' page of that type, laid out. */
    public static RecyclerView list(TabActivity tabs, Class<? extends Fragment> type) {
        RecyclerView list = null;
        for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
            // If several fragments match, the last one wins. If none matches, list stays null.
            if (type.isInstance(page)) list = page.requireView().findViewById(R.id.recyclerView);
        }
        // Measured and laid out at 480×800 so RecyclerView creates its rows under Robolectric.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A frame is one type byte, then a 4-byte big-endian length, then the UTF-8 body. It is
     * flushed so the IM server gets it at once.
     */
    private static void frame(DataOutputStream out, int type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.writeByte(type);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    private static String body(DataInputStream in) throws IOException {
        // Reads the length-prefixed body that follows a type byte the caller has already read.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void groupMessagesReachTheMembersWhoAreOnline() throws Exception {
        agree();
        register("+8613400000000");
        String ann = logIn("13400000000", "Ann");
        app.addGroup("g1", "Team", "u9", ann, "u8");
        app.users.put("u9", JsonParser.parseString("{uid:'u9',phone:'9',name:'Bob'}").getAsJsonObject());
        app.users.put("u8", JsonParser.parseString("{uid:'u8',phone:'8',name:'Carl'}").getAsJsonObject());
        // Another member's client, online at the same time.
        try (Socket other = new Socket("127.0.0.1", im.getPort())) {
            other.setSoTimeout(10000);
            DataOutputStream out = new DataOutputStream(other.getOutputStream());
            DataInputStream in = new DataInputStream(other.getInputStream());
            // Connects as u9 with three newline-separated fields. The CONNACK body is read and
            // ignored.
            frame(out, WKConnection.CONNECT, "u9\nt9\nd9");
            assertEquals(WKConnection.CONNACK, in.readByte());
            body(in);

            WKIM.getInstance().getMsgManager().sendWithOptions(new WKTextContent("hi team"), new WKChannel("g1", (byte) 2), null);
            assertEquals(WKConnection.RECV, in.readByte());
            // The split is capped at 8 fields so the JSON payload in field 7 keeps any newlines.
            // Field 2 is the sender and field 3 is the channel.
            String[] recv = body(in).split("\n", 8);
            assertEquals(ann, recv[2]);
            assertEquals("g1", recv[3]);
            assertEquals("hi team", new JSONObject(recv[7]).getString("content"));

            // u9 sends a text to group g1 with channel type 2. The first field is 1 here and 2 in
            // the next send.
            frame(out, WKConnection.SEND, "1\nno-9\ng1\n2\n{\"type\":1,\"content\":\"hi Ann\"}");
            assertEquals("u9", lastText("g1", (byte) 2, "hi Ann").fromUID);
            assertEquals(1, WKIM.getInstance().getConversationManager().get("g1", (byte) 2).unreadCount);
            // What comes while the chat is shown is read there.
            ChatActivityTest.open("g1", (byte) 2);
            frame(out, WKConnection.SEND, "2\nno-10\ng1\n2\n{\"type\":1,\"content\":\"seen\"}");
            // Waits until the second message has arrived while the group chat is shown.
            lastText("g1", (byte) 2, "seen");
            ChatActivityTest.closeAll();
            assertEquals(0, WKIM.getInstance().getConversationManager().get("g1", (byte) 2).unreadCount);
        }
        // The group's name from the app server titles its row and chat; its details list the three
        // members, "@" offers the other two, and muted for all since, it opens blocked.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        await(() -> chatList(tabs).getChildAt(0) != null && "Team".equals(text(chatList(tabs).getChildAt(0), R.id.titleView)));
        ChatActivity chat = ChatActivityTest.open("g1", (byte) 2);
        await(() -> "Team".equals(chat.titleTv.getText().toString()));
        chat.activityBinding.panelContainer.categoryLayout.performClick();
        GroupDetailActivity detail = next(chat, GroupDetailActivity.class);
        // Three members: u9, Ann and u8, as given to addGroup.
        await(() -> detail.memberAdapter.getItemCount() == 3);
        assertEquals(detail.getString(R.string.group_member, 3), text(detail.getWindow().getDecorView(), R.id.memberCountTv));
        chat.activityBinding.editText.setText("@");
        // Typing @ lists the two members other than Ann.
        assertEquals(2, chat.mentionAdapter.getItemCount());
        // The group is muted at the app server, and the chat is opened again before the blocked
        // notice is expected.
        app.groups.get("g1").addProperty("forbidden", 1);
        ChatActivityTest.closeAll();
        ChatActivity again = ChatActivityTest.open("g1", (byte) 2);
        await(() -> again.findViewById(R.id.hitTv).getVisibility() == View.VISIBLE);
    }
}
