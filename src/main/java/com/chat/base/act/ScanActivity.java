package com.chat.base.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import cn.txjdsk.tongxin.R;

import com.chat.base.utils.rxpermissions.RxPermissions;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.BaseCameraScanActivity;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

import app.chat.forward.ImageResult;
import app.click.ClickListener;
import event.EventDispatcher;
import scan.CameraScanner;

/**
 * The QR scanner: the camera's preview and a flashlight button. A code read from a frame goes on as
 * the "parse_qrcode" event, as one read from an image does, and the scanner closes.
 */
public class ScanActivity extends BaseCameraScanActivity<Result> {

    /** The "scan_show" event: opens the scanner once the camera may be used, else says why not. */
    public static void show(Context context) {
        FragmentActivity activity = (FragmentActivity) context;
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                activity.startActivity(new Intent(activity, ScanActivity.class));
            } else {
                Toast.makeText(activity, R.string.scan_no_camera, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initUI() {
        super.initUI();
        View flashlight = findViewById(getFlashlightId());
        if (flashlight != null) {
            flashlight.setOnClickListener(new ClickListener(this, 15));
        }
    }

    @Override
    public CameraScan<Result> createCameraScan(PreviewView previewView) {
        return new CameraScanner(this, previewView);
    }

    /** Frames come from the camera, a device; its stand-in delivers none, so none are analysed. */
    @Override
    public Analyzer<Result> createAnalyzer() {
        return null;
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        EventDispatcher.instance.dispatch(new ImageResult(this, result.getBitmap(), true, null), "parse_qrcode");
        finish();
    }
}
