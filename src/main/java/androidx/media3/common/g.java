package androidx.media3.common;

import androidx.annotation.Nullable;

import app.chat.forward.ResultListener;

/**
 * An app callback bag whose short name shares media3's package; kind picks the job. Kind 4 is the
 * image viewer's source-view helper (index, popup, view locations). e hands a request's status and
 * message to the ResultListener held in a.
 */
public final class g {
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

    public void e(int status, @Nullable String msg) {
        ((ResultListener) a).onResult(status, msg);
    }
}
