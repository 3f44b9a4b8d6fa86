// Stand-in for a shortened library piece: an HTTP response of a transport backend (status, redirect, next delay).
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctHttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public CctHttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
