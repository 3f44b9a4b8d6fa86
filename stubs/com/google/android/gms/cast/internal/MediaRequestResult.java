// Stand-in for a shortened Cast SDK piece (Cast is a service): the result of a media request (its status and kind).
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.Status;

public final class MediaRequestResult {
    public final Status status;
    public final int kind;

    public MediaRequestResult(Status status, int kind) {
        this.status = status;
        this.kind = kind;
    }
}
