/*
 * Opens the user QR screen as u1 against a local app server, first with the token the server knows
 * and then with one it does not. The shown code is read back with ZXing and must carry user:u1,
 * and the drawn screen is saved as a PNG under target. The refused case must show no code and the
 * server's error as a toast.
 */
package com.chat.uikit.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.config.ApiConfig;
import com.chat.base.config.ChatConfig;
import com.chat.base.entity.UserInfoEntity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserQrActivityTest {
    private AppServer server;

    @After
    public void tearDown() {
        // The server is started inside the test, so it is still null if the test stops before that
        // point.
        if (server != null) server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Sets the local user info with the given token, builds the screen, and drains the main looper
     * so the code request's result is shown.
     */
    private UserQrActivity open(String token) {
        UserInfoEntity info = new UserInfoEntity();
        info.uid = "u1";
        info.name = "Ann";
        info.token = token;
        ChatConfig.setUserInfo(info);
        UserQrActivity activity = Robolectric.buildActivity(UserQrActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theScreenShowsTheUsersCodeFromTheServerOrItsError() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = new AppServer().start();
        // Both the API and web base addresses point at the local server.
        ApiConfig.setBaseUrl(server.apiUrl(), server.apiUrl());
        JsonObject user = new JsonObject();
        user.addProperty("uid", "u1");
        user.addProperty("token", "t1");
        server.users.put("u1", user);

        UserQrActivity activity = open("t1");
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("扫一扫上面的二维码，加我为好友", ((TextView) activity.findViewById(R.id.expireTv)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrIv)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the bitmap's ARGB pixels into the array that ZXing's RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("user:u1", read);
        View screen = activity.getWindow().getDecorView();
        // Draws the whole window into a bitmap the size of the decor view; the file written under
        // target is not asserted on.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target", "user-qr.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        UserQrActivity refused = open("stale");
        // A stale token gets no code image, and the toast carries the server's error text.
        assertNull(((ImageView) refused.findViewById(R.id.qrIv)).getDrawable());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("token invalid", ShadowToast.getTextOfLatestToast());
    }
}
