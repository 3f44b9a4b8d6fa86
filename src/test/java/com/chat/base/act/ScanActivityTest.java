package com.chat.base.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.view.View;

import androidx.camera.lifecycle.f_2;

import cn.txjdsk.tongxin.R;

import com.chat.base.utils.rxpermissions.RxPermissionsFragment;
import com.chat.login.ui.WKWebLoginActivity;
import com.chat.uikit.group.GroupQrActivity;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;

import databinding.WebLoginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scan.CameraScanner;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void theScanRowAsksForTheCameraOpensTheScannerAndAReadLinkOpensThePage() throws Exception {
        WKWebLoginActivity login = Robolectric.buildActivity(WKWebLoginActivity.class).setup().get();
        View scanRow = ((WebLoginBinding) login.wkVBinding).scanLayout;
        String[] camera = {Manifest.permission.CAMERA};
        scanRow.performClick();
        shadowOf(login).clearNextStartedActivities();
        RxPermissionsFragment permissions = (RxPermissionsFragment) login.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        permissions.onRequestPermissionsResult(42, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(login.getString(R.string.scan_no_camera), ShadowToast.getTextOfLatestToast());

        scanRow.performClick();
        shadowOf(login).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        permissions.onRequestPermissionsResult(42, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());

        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        CameraScanner scan = (CameraScanner) scanner.getCameraScan();
        // The preview and the analysis are bound to the camera.
        assertEquals(2, ((f_2) scan.providerFuture.get()).a.bound.size());
        View flashlight = scanner.findViewById(scanner.getFlashlightId());
        flashlight.performClick();
        assertTrue(flashlight.isSelected());
        assertTrue(scan.isTorchEnabled());

        // The camera, a device, hands over a frame in which a code was read.
        Bitmap frame = GroupQrActivity.qrBitmap("http://127.0.0.1/web/login?code=5");
        scanner.onScanResultCallback(new AnalyzeResult<Result>(new byte[0], ImageFormat.NV21, new FrameMetadata(400, 400, 0), null) {
            @Override
            public Bitmap getBitmap() {
                return frame;
            }
        });
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WKWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/login?code=5", page.getStringExtra("url"));
        assertTrue(scanner.isFinishing());
    }
}
