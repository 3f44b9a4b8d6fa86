package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the chat screen's header layout (counters, the new-message and remind badges and
 * the progress view), as the chat screen's binding finds them.
 */
public final class n_2 implements ViewBinding {
    public RelativeLayout a;
    public View b;
    public FrameLayout c;
    public View d;
    public AppCompatImageView e;
    public FrameLayout f;
    public View g;
    public View h;
    public FrameLayout i;

    @Override
    public View getRoot() {
        return a;
    }
}
