// Stand-in for a shortened Play services piece: an account resolution request (a safe parcelable; its fields are kept as they come).
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class o_2 extends BundleSafeParcelable {
    public static final Parcelable.Creator<o_2> CREATOR = new Parcelable.Creator<o_2>() {
        @Override
        public o_2 createFromParcel(Parcel parcel) {
            return new o_2(readFields(parcel));
        }

        @Override public o_2[] newArray(int size) { return new o_2[size]; }
    };

    public o_2(Bundle fields) {
        super(fields);
    }
}
