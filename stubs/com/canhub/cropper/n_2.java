// Stand-in for a shortened image-cropper piece: a parcelable crop setting (its values kept in a bundle).
package com.canhub.cropper;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class n_2 implements Parcelable {
    public static final Parcelable.Creator<n_2> CREATOR = new Parcelable.Creator<n_2>() {
        @Override public n_2 createFromParcel(Parcel in) { return new n_2(in); }
        @Override public n_2[] newArray(int size) { return new n_2[size]; }
    };

    public final Bundle a;

    public n_2(Parcel in) {
        Bundle b = in.readBundle(n_2.class.getClassLoader());
        this.a = b == null ? new Bundle() : b;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(a);
    }
}
