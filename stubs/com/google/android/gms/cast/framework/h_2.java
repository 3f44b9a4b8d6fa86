// Stand-in for a shortened Cast piece: a listener of cast session changes.
package com.google.android.gms.cast.framework;

public interface h_2 extends SessionManagerListener<f_2> {
}
