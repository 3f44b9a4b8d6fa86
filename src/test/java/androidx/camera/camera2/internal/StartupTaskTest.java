/*
 * Checks that running the startup task for a logged-in user makes UiUtils.post reach the main
 * looper, and starts the IM SDK with that user's uid and with ChatConfig's device id.
 */
package androidx.camera.camera2.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.popup.UiUtils;
import appcontext.AppContextHolder;

import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.lorvevan.wukongim.WKIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class StartupTaskTest {
    @Test
    public void startUpStepGivesUiHelpersTheMainThreadAndOpensTheUsersImStore() {
        UserInfoEntity user = new UserInfoEntity();
        user.uid = "u7";
        user.token = "t7";
        // The user is stored before start, and its uid "u7" is the one the last checks expect the
        // IM SDK to hold.
        ChatConfig.setUserInfo(user);

        // As the agreement dialog runs it on agree.
        StartupTask task = AppContextHolder.initTask;
        task.start((String) task.processName, (Application) task.application);

        AtomicBoolean ran = new AtomicBoolean();
        UiUtils.post(() -> ran.set(true));
        // The posted runnable runs only when idle() drains the main looper's queue, so ran becomes
        // true only if post targets that looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
        assertEquals("u7", WKIM.getInstance().getUid());
        assertEquals(ChatConfig.getDeviceId(), WKIM.getInstance().getDeviceId());
    }
}
