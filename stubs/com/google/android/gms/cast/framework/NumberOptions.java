// Stand-in for a shortened Cast piece: a one-number options parcelable (field 2).
package com.google.android.gms.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class NumberOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NumberOptions> CREATOR = new Parcelable.Creator<NumberOptions>() {
        @Override
        public NumberOptions createFromParcel(Parcel parcel) {
            int value = 0;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) value = SafeParcelReader.readInt(parcel, header);
                else SafeParcelReader.skipUnknownField(parcel, header);
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new NumberOptions(value);
        }

        @Override public NumberOptions[] newArray(int size) { return new NumberOptions[size]; }
    };

    public final int value;

    public NumberOptions(int value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
