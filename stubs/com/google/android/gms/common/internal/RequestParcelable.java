// Stand-in for a shortened Play services piece: a parcelable sent in a remote call.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public interface RequestParcelable extends Parcelable {
}
