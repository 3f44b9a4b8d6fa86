// Stand-in for a shortened library piece: an HTTP response of a transport backend (status, redirect, next delay).
package androidx.camera.core.impl;

import java.net.URL;

public final class e0_2 {
    public final int a;
    public final URL b;
    public final long c;

    public e0_2(int status, URL redirect, long nextRequestWaitMillis) {
        this.a = status;
        this.b = redirect;
        this.c = nextRequestWaitMillis;
    }
}
