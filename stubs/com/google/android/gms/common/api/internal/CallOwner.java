// Stand-in for a shortened Google Play services piece: the API object a remote call belongs to.
package com.google.android.gms.common.api.internal;

public interface CallOwner {
}
