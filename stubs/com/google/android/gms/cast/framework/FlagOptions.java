// Stand-in for a shortened Cast piece: a one-flag options parcelable (field 2).
package com.google.android.gms.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FlagOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagOptions> CREATOR = new Parcelable.Creator<FlagOptions>() {
        @Override
        public FlagOptions createFromParcel(Parcel parcel) {
            boolean value = false;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) value = SafeParcelReader.readBoolean(parcel, header);
                else SafeParcelReader.skipUnknownField(parcel, header);
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new FlagOptions(value);
        }

        @Override public FlagOptions[] newArray(int size) { return new FlagOptions[size]; }
    };

    public final boolean value;

    public FlagOptions(boolean value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 2, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
