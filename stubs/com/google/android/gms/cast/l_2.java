// Stand-in for a shortened Play services piece: launch options (a safe parcelable; its fields are kept as they come).
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class l_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<l_2> CREATOR = new Parcelable.Creator<l_2>() {
        @Override
        public l_2 createFromParcel(Parcel parcel) {
            Bundle fields = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) fields = SafeParcelReader.createBundle(parcel, header);
                else SafeParcelReader.skipUnknownField(parcel, header);
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new l_2(fields);
        }

        @Override public l_2[] newArray(int size) { return new l_2[size]; }
    };

    public final Bundle a;

    public l_2(Bundle fields) {
        this.a = fields == null ? new Bundle() : fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBundle(dest, 1, a, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
