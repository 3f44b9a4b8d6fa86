package androidx.media3.common;

import app.chat.forward.ResultListener;

import com.chat.base.views.CustomImageViewerPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;

import java.util.List;

/**
 * An app callback bag whose short name shares media3's package; kind picks the job. Kind 4 is the
 * image viewer's long press (index, popup, images): it opens the viewer's action sheet for the
 * image on the pressed page. e hands a request's status and message to the ResultListener held in a.
 */
public final class g implements OnImageViewerLongPressListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public g(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    public void e(int status, @androidx.annotation.Nullable String msg) {
        ((ResultListener) a).onResult(status, msg);
    }

    @Override
    public void onLongPressed(BasePopupView popupView, int position) {
        ((CustomImageViewerPopup) b).onImageClick(position, ((List) c).get(position));
    }
}
