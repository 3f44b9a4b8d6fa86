package androidx.media3.common;

import app.chat.forward.ResultListener;

import com.chat.base.views.CustomImageViewerPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;

import java.util.List;

/**
 * An app callback bag; kind picks the job. Kind 4 is the image viewer's long press (index, popup,
 * images): it opens the viewer's action sheet for the image on the pressed page. onStatus hands a
 * request's status and message to the ResultListener held in first.
 */
public final class ImageViewerLongPressCallback implements OnImageViewerLongPressListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ImageViewerLongPressCallback(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public void onStatus(int status, @androidx.annotation.Nullable String msg) {
        ((ResultListener) first).onResult(status, msg);
    }

    @Override
    public void onLongPressed(BasePopupView popupView, int position) {
        ((CustomImageViewerPopup) second).onImageClick(position, ((List) third).get(position));
    }
}
