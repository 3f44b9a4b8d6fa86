// Stand-in for an image-cropper piece: a parcelable crop setting (its values kept in a bundle).
package com.canhub.cropper;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CropSettings implements Parcelable {
    public static final Parcelable.Creator<CropSettings> CREATOR = new Parcelable.Creator<CropSettings>() {
        @Override public CropSettings createFromParcel(Parcel in) { return new CropSettings(in); }
        @Override public CropSettings[] newArray(int size) { return new CropSettings[size]; }
    };

    public final Bundle values;

    public CropSettings(Parcel in) {
        Bundle bundle = in.readBundle(CropSettings.class.getClassLoader());
        this.values = bundle == null ? new Bundle() : bundle;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
