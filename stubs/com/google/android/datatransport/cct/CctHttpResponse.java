// Stand-in for a shortened library piece: an HTTP response of a transport backend (status, redirect, next delay).
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctHttpResponse {
    public final int a;
    public final URL b;
    public final long c;

    public CctHttpResponse(int status, URL redirect, long nextRequestWaitMillis) {
        this.a = status;
        this.b = redirect;
        this.c = nextRequestWaitMillis;
    }
}
