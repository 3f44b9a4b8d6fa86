package com.chat.base.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import cn.txjdsk.tongxin.R;

import com.chat.base.glide.ChooseResultModel;
import com.chat.base.utils.rxpermissions.RxPermissions;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.BaseCameraScanActivity;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.analyze.QRCodeAnalyzer;

import app.callback.ChooseResult;
import app.chat.forward.ImageResult;
import app.click.ClickListener;
import app.dispatch.CallbackDispatcher;
import event.EventDispatcher;
import com.king.camera.scan.CameraScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The QR scanner: the camera's preview, a flashlight button and the album. A code read from a frame
 * goes on as the "parse_qrcode" event, as one read from an image does, and the scanner closes; an
 * image picked from the album is read by CallbackDispatcher kind 11.
 */
public class ScanActivity extends BaseCameraScanActivity<Result> {
    private final ActivityResultLauncher<String> album = registerForActivityResult(new ActivityResultContracts.GetContent(), this::readAlbumImage);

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
        findViewById(R.id.scanAlbumTv).setOnClickListener(v -> album.launch("image/*"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_activity;
    }

    /** The picked image is copied to a file of the app, as the chooser's result names a path. */
    private void readAlbumImage(Uri uri) {
        if (uri == null) return;
        File file = new File(getCacheDir(), "scan_album_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return;
        }
        ArrayList<ChooseResult> picked = new ArrayList<>();
        picked.add(new ChooseResult(file.getPath(), ChooseResultModel.image));
        new CallbackDispatcher(this, 11).onMediaChosen(picked);
    }

    @Override
    public CameraScan<Result> createCameraScan(PreviewView previewView) {
        return new CameraScanner(this, previewView);
    }

    /** The camera's frames are read by the scan library's QR analyzer. */
    @Override
    public Analyzer<Result> createAnalyzer() {
        return new QRCodeAnalyzer();
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        EventDispatcher.instance.dispatch(new ImageResult(this, result.getBitmap(), true, null), "parse_qrcode");
        finish();
    }
}
