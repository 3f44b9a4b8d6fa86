// Stand-in for a shortened Play services piece: an account resolution response (a safe parcelable; its fields are kept as they come).
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResolveAccountResponse extends BundleSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new Parcelable.Creator<ResolveAccountResponse>() {
        @Override
        public ResolveAccountResponse createFromParcel(Parcel parcel) {
            return new ResolveAccountResponse(readFields(parcel));
        }

        @Override public ResolveAccountResponse[] newArray(int size) { return new ResolveAccountResponse[size]; }
    };

    public ResolveAccountResponse(Bundle fields) {
        super(fields);
    }
}
