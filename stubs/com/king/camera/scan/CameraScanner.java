// Stand-in for a camera scan library's scanner: its config, preview view, lifecycle owner, camera provider future and bound camera; the camera is a device, so binding only records what was asked.
package com.king.camera.scan;

import android.util.Size;

import androidx.camera.lifecycle.RecordingLifecycleCameraProvider;
import androidx.camera.lifecycle.ProcessCameraProviderFront;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.Result;
import com.king.camera.scan.BaseCameraScan;
import com.lorvevan.wukongim.db.ActionRunnable;

import com.king.camera.scan.config.ScanConfig;
import androidx.camera.core.resolutionselector.RatioStrategy;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class CameraScanner extends BaseCameraScan<Result> {
    public ScanConfig config;
    public PreviewView previewView;
    public LifecycleOwner lifecycleOwner;
    public Future<?> providerFuture;
    public Object camera;
    private boolean torch;

    public CameraScanner(FragmentActivity activity, PreviewView previewView) {
        super(activity, activity, previewView);
        this.previewView = previewView;
        this.lifecycleOwner = activity;
        config = new ScanConfig();
        config.ratioStrategy = new RatioStrategy(1, 0);
        config.previewSize = new Size(1080, 1920);
        config.analysisSize = new Size(1080, 1920);
        providerFuture = CompletableFuture.completedFuture(new ProcessCameraProviderFront(new RecordingLifecycleCameraProvider()));
    }

    /** Binds the preview and the analysis to the screen's lifecycle. */
    @Override
    public void startCamera() {
        new ActionRunnable(this, 22).run();
    }

    @Override
    public void enableTorch(boolean torch) {
        this.torch = torch;
    }

    @Override
    public boolean isTorchEnabled() {
        return torch;
    }
}
