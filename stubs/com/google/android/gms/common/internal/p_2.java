// Stand-in for a shortened Play services piece: an account resolution response (a safe parcelable; its fields are kept as they come).
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class p_2 extends BundleSafeParcelable {
    public static final Parcelable.Creator<p_2> CREATOR = new Parcelable.Creator<p_2>() {
        @Override
        public p_2 createFromParcel(Parcel parcel) {
            return new p_2(readFields(parcel));
        }

        @Override public p_2[] newArray(int size) { return new p_2[size]; }
    };

    public p_2(Bundle fields) {
        super(fields);
    }
}
