/*
 * Drives the QR scan flow on Robolectric. The web-login screen's scan row asks for the camera
 * through RxPermissionsFragment, and a granted request starts ScanActivity. Text read from a
 * camera frame or an album image then decides which screen opens next. read feeds a generated QR
 * bitmap into onScanResultCallback and returns the intent that was started; open builds that
 * intent's activity and drains the main looper. pick goes through the album's GET_CONTENT result
 * and polls until a toast or the scanner finishing shows the image decode is done. The login-code
 * test needs trampoline IO and a running AppServer, and undoes both in its finally block.
 */
package com.chat.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProviderFront;

import appserver.AppServer;

import cn.txjdsk.tongxin.R;

import com.chat.base.utils.rxpermissions.RxPermissionsFragment;
import com.chat.login.ui.PCLoginViewActivity;
import com.chat.login.ui.WKWebLoginActivity;
import com.chat.login.ui.WKWebLoginConfirmActivity;
import com.chat.uikit.group.GroupQrActivity;
import com.chat.uikit.user.UserDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;

import databinding.WebLoginBinding;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.king.camera.scan.CameraScanner;

import testutil.LoggedInServer;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Denial is checked before grant. The first permission result is denied, so no activity starts
     * and the no-camera toast shows. The second, with the permission also granted on the
     * application, starts ScanActivity.
     */
    @Test
    public void theScanRowAsksForTheCameraOpensTheScannerAndAReadLinkOpensThePage() throws Exception {
        WKWebLoginActivity login = Robolectric.buildActivity(WKWebLoginActivity.class).setup().get();
        View scanRow = ((WebLoginBinding) login.wkVBinding).scanLayout;
        String[] camera = {Manifest.permission.CAMERA};
        scanRow.performClick();
        // Clearing right after the click means the assertions below see only what the permission
        // result starts, not anything the click itself started.
        shadowOf(login).clearNextStartedActivities();
        // The fragment is found by its "RxPermissions" tag and answered directly, as the system
        // dialog would answer it; request code 42 is passed in the same way both times.
        RxPermissionsFragment permissions = (RxPermissionsFragment) login.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        permissions.onRequestPermissionsResult(42, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.scan_no_camera), ShadowToast.getTextOfLatestToast());

        scanRow.performClick();
        shadowOf(login).clearNextStartedActivities();
        // The permission is granted on the application as well as in the reported result array, so
        // both agree that the camera is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        permissions.onRequestPermissionsResult(42, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());

        // The scanner is built from the very intent the grant started, so it gets whatever extras
        // that intent carries.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        // getCameraScan is cast to CameraScanner to reach its provider future and its torch state.
        CameraScanner scan = (CameraScanner) scanner.getCameraScan();
        // The preview and the analysis are bound to the camera.
        assertEquals(2, ((ProcessCameraProviderFront) scan.providerFuture.get()).lifecycleCameraProvider.bound.size());
        // One click on the flashlight must both mark the view selected and turn on the scanner's
        // torch.
        View flashlight = scanner.findViewById(scanner.getFlashlightId());
        flashlight.performClick();
        assertTrue(flashlight.isSelected());
        assertTrue(scan.isTorchEnabled());

        // A plain http link read from a frame opens WKWebViewActivity with the link as its url
        // extra, and the scanner then finishes.
        Intent page = read(scanner, "http://127.0.0.1/web/login?code=5");
        assertEquals(WKWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/login?code=5", page.getStringExtra("url"));
        assertTrue(scanner.isFinishing());
    }

    /** The camera, a device, hands the scanner a frame in which text was read; the screen it opens. */
    private static Intent read(ScanActivity scanner, String text) {
        // The frame's byte array is empty, so its picture comes only through the overridden
        // getBitmap, which returns a QR bitmap of text made by GroupQrActivity.qrBitmap.
        Bitmap frame = GroupQrActivity.qrBitmap(text);
        scanner.onScanResultCallback(new AnalyzeResult<Result>(new byte[0], ImageFormat.NV21, new FrameMetadata(400, 400, 0), null) {
            @Override
            public Bitmap getBitmap() {
                return frame;
            }
        });
        // Null when the text read opened nothing.
        return shadowOf(scanner).getNextStartedActivity();
    }

    /**
     * Builds whichever activity the intent names, found by class name, then idles the main looper
     * so work posted during setup has run before the caller inspects it.
     */
    private static Activity open(Intent screen) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aReadLoginCodeConfirmsItsWebOrPcClientAndAUsersCodeOpensTheUser() throws Exception {
        // Trampoline runs IO-scheduled requests on the calling thread, so each server round trip
        // finishes inside the click or idle that triggered it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppServer server = LoggedInServer.start();
        try {
            // Both passes run the same steps. The device string, "web" or "pc", forms the scanned
            // prefix, as in "weblogin:gone", and the device query of the loginuuid request.
            for (Class<?> confirm : new Class<?>[]{WKWebLoginConfirmActivity.class, PCLoginViewActivity.class}) {
                String device = confirm == PCLoginViewActivity.class ? "pc" : "web";
                // A code the server does not know: the screen stays and shows the server's message.
                Activity stale = open(read(Robolectric.buildActivity(ScanActivity.class).setup().get(), device + "login:gone"));
                assertEquals(confirm, stale.getClass());
                stale.findViewById(R.id.sureBtn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("login code expired", ShadowToast.getTextOfLatestToast());
                assertFalse(stale.isFinishing());

                // The waiting client's session and the code it shows, as the app server hands them out.
                JsonObject session;
                // The session is fetched over plain HTTP from the server's api URL, the way a
                // waiting client would get it. Its qrcode field is what the scanner reads, and its
                // uuid keys the login the server records.
                try (InputStream in = new URL(server.apiUrl() + "user/loginuuid?device=" + device).openStream()) {
                    session = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                }
                Activity screen = open(read(Robolectric.buildActivity(ScanActivity.class).setup().get(), session.get("qrcode").getAsString()));
                assertEquals(confirm, screen.getClass());
                screen.findViewById(R.id.sureBtn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // After the confirm click, the server's clientLogins holds, under the session
                // uuid, the logged-in user u1.
                assertEquals("u1", server.clientLogins.get(session.get("uuid").getAsString()).get("uid").getAsString());
                assertTrue(screen.isFinishing());
            }

            // A user code such as "user:u2" opens UserDetailActivity with the part after the
            // prefix as its uid extra.
            Intent user = read(Robolectric.buildActivity(ScanActivity.class).setup().get(), "user:u2");
            assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
            assertEquals("u2", user.getStringExtra("uid"));
        } finally {
            // Stopping the server and resetting RxJavaPlugins in finally keeps a failed assertion
            // from leaving either in place for later tests.
            server.stop();
            RxJavaPlugins.reset();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumImageWithAUsersCodeOpensTheUserAndOneWithoutACodeIsAnswered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A blank 400 by 400 bitmap holds no code, so nothing opens, the no-code toast shows and
        // the scanner stays open for another try.
        assertNull(pick(scanner, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(scanner.getString(R.string.scan_no_code), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        Intent user = pick(scanner, GroupQrActivity.qrBitmap("user:u2"));
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u2", user.getStringExtra("uid"));
        assertTrue(scanner.isFinishing());
    }

    /** Taps the scanner's album and picks image there; the screen it then opens. */
    private static Intent pick(ScanActivity scanner, Bitmap image) throws Exception {
        // The album tap must start an ACTION_GET_CONTENT picker; the result below is delivered
        // against that same intent.
        scanner.findViewById(R.id.scanAlbumTv).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The image is written as a PNG in the cache dir and handed back as a file Uri, as a
        // picker would return it.
        File png = new File(scanner.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Toasts are reset first so that the poll below treats any toast as this pick's outcome.
        ShadowToast.reset();
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The image is read on a thread of its own, which hands the outcome to the screen.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0 && !scanner.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(scanner).getNextStartedActivity();
    }
}
