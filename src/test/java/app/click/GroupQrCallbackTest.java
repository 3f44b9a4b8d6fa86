package app.click;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.chat.uikit.group.GroupQrActivity;
import com.lorvevan.wukongim.WKIM;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupQrCallbackTest {

    @Test
    public void theMenuClickSavesTheShownCodeAsAPicture() {
        WKIM.getInstance().init(RuntimeEnvironment.getApplication(), "u1", "token1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupQrActivity.class)
                .putExtra("channelID", "g1").putExtra("qrcode", "join g1");
        GroupQrActivity activity = Robolectric.buildActivity(GroupQrActivity.class, intent).setup().get();
        new GroupQrCallback(activity).onClick();
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "group_qr_g1.png").length() > 0);
    }
}
