/*
 * Drives the backup button on BackupRestoreMessageActivity against an in-process AppServer,
 * checking both the upload and how the screen is reset after success and after rejection. The
 * order in setUp matters: the IO scheduler is swapped first, the context holder is initialized
 * before the server starts, and WKIM is set up for user u1 last. tearDown stops the server and
 * resets the RxJava hooks so later tests get real schedulers back.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import appcontext.AppContextHolder;
import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.uikit.message.BackupRestoreMessageActivity;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKMsg;

import app.ui.binding.ButtonFrameBinding;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
 * The backup button goes through ClickListener 9 and MessageModel to message/backup; CallbackWrapper
 * (kind 0) hands the result back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackWrapperTest {
    /**
     * Started fresh for each test; its users and backups maps are read directly in the asserts.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // The trampoline scheduler runs IO-scheduled work on the calling thread, so the request
        // has finished once the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppContextHolder.instance.init(RuntimeEnvironment.getApplication());
        server = LoggedInServer.start();
        server.users.get("u1").addProperty("name", "Ann");
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "t1");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Builds and sets up the screen, clicks its action button, then idles the main looper so the
     * callbacks posted back to it run before any assert.
     */
    private ButtonFrameBinding clickBackup() {
        BackupRestoreMessageActivity activity = Robolectric.buildActivity(BackupRestoreMessageActivity.class).setup().get();
        ButtonFrameBinding binding = BackupRestoreMessageActivity.bindingOf(activity);
        binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return binding;
    }

    @Test
    public void theBackupReachesTheServerAndTheScreenIsFreedWithASuccessToast() {
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = "c1";
        msg.channelID = "u2";
        msg.channelType = 1;
        msg.messageSeq = 1;
        msg.type = 1;
        msg.content = "{\"content\":\"hi\",\"type\":1}";
        // Stores one message in channel u2 locally, so the backup has exactly one entry to send.
        WKIM.getInstance().getMsgManager().saveAndUpdateConversationMsg(msg, true);

        ButtonFrameBinding binding = clickBackup();
        // Backups are keyed by user id; u1 must have exactly one item, and its client_msg_no is
        // c1.
        assertEquals(1, server.backups.get("u1").size());
        assertEquals("c1", server.backups.get("u1").get(0).getAsJsonObject().get("client_msg_no").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_success), ShadowToast.getTextOfLatestToast());
        // The button is enabled again at full alpha and the container is hidden, which means the
        // screen was freed after the reply.
        assertTrue(binding.actionButton.isEnabled());
        assertEquals(1.0f, binding.actionButton.getAlpha(), 0f);
        assertEquals(View.GONE, binding.containerView.getVisibility());
    }

    @Test
    public void aRejectedBackupShowsTheServersMessageAndStillFreesTheButton() {
        // With an empty user entity the server answers with the error whose message is asserted
        // below.
        ChatConfig.setUserInfo(new UserInfoEntity());
        ButtonFrameBinding binding = clickBackup();
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
        // The failure path must re-enable the button just as success does.
        assertTrue(binding.actionButton.isEnabled());
        assertEquals(View.GONE, binding.containerView.getVisibility());
    }
}
