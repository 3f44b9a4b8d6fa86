// Stand-in for a shortened Play services piece: an account resolution request (a safe parcelable; its fields are kept as they come).
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResolveAccountRequest extends BundleSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new Parcelable.Creator<ResolveAccountRequest>() {
        @Override
        public ResolveAccountRequest createFromParcel(Parcel parcel) {
            return new ResolveAccountRequest(readFields(parcel));
        }

        @Override public ResolveAccountRequest[] newArray(int size) { return new ResolveAccountRequest[size]; }
    };

    public ResolveAccountRequest(Bundle fields) {
        super(fields);
    }
}
