// Stand-in for a camera scan library's scanner: its config, preview view, lifecycle owner, camera provider future and bound camera.
package scan;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import config.ScanConfig;

import java.util.concurrent.Future;

public class CameraScanner {
    public ScanConfig config;
    public PreviewView previewView;
    public LifecycleOwner lifecycleOwner;
    public Future<?> providerFuture;
    public Object camera;
}
