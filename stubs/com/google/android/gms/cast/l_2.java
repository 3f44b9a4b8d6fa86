// Stand-in for a shortened Play services piece: launch options (a safe parcelable; its fields are kept as they come).
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.BundleSafeParcelable;

public class l_2 extends BundleSafeParcelable {
    public static final Parcelable.Creator<l_2> CREATOR = new Parcelable.Creator<l_2>() {
        @Override
        public l_2 createFromParcel(Parcel parcel) {
            return new l_2(readFields(parcel));
        }

        @Override public l_2[] newArray(int size) { return new l_2[size]; }
    };

    public l_2(Bundle fields) {
        super(fields);
    }
}
