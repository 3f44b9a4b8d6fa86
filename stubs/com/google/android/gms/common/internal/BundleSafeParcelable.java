// Shared by the stand-ins for shortened Play services safe parcelables that keep their fields as one Bundle (field 1).
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public abstract class BundleSafeParcelable extends AbstractSafeParcelable {
    public final Bundle fields;

    protected BundleSafeParcelable(Bundle fields) {
        this.fields = fields == null ? new Bundle() : fields;
    }

    /** The Bundle that writeToParcel wrote, or null; unknown fields are skipped. */
    public static Bundle readFields(Parcel parcel) {
        Bundle fields = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) fields = SafeParcelReader.createBundle(parcel, header);
            else SafeParcelReader.skipUnknownField(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBundle(dest, 1, fields, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
