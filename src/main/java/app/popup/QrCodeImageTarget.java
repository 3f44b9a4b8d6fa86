/*
 * Glide target that runs once an image has loaded. It wraps the bitmap and the context in an
 * ImageResult and dispatches it on the event bus under "parse_qrcode".
 */
package app.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.chat.forward.ImageResult;

import com.chat.base.ui.components.BottomSheet;

import event.EventDispatcher;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class QrCodeImageTarget extends CustomTarget<Object> {
    public final Context context;
    public final Bitmap[] bitmaps;
    public final BottomSheet.BottomSheetCell cell;

    public QrCodeImageTarget(Context context, Bitmap[] bitmaps, BottomSheet.BottomSheetCell cell) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.cell = cell;
    }

    /**
     * Left empty, so a cleared load has no effect here.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object loaded, Transition transition) {
        // The loaded object must be a Bitmap; any other type makes this cast throw.
        Bitmap resource = (Bitmap) loaded;
        // The context must be an AppCompatActivity, or this cast throws.
        ImageResult imageResult = new ImageResult((androidx.appcompat.app.AppCompatActivity) context, resource, false,
                new com.xiaomi.push.LogUploader(this, resource, false));
        EventDispatcher.instance.dispatch(imageResult, "parse_qrcode");
    }
}
