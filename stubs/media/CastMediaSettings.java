// Stand-in for a shortened Cast piece: the cast media options (a safe parcelable; its fields are kept as they come).
package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CastMediaSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CastMediaSettings> CREATOR = new Parcelable.Creator<CastMediaSettings>() {
        @Override
        public CastMediaSettings createFromParcel(Parcel parcel) {
            Bundle fields = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) fields = SafeParcelReader.createBundle(parcel, header);
                else SafeParcelReader.skipUnknownField(parcel, header);
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CastMediaSettings(fields);
        }

        @Override public CastMediaSettings[] newArray(int size) { return new CastMediaSettings[size]; }
    };

    public final Bundle a;

    public CastMediaSettings(Bundle fields) {
        this.a = fields == null ? new Bundle() : fields;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBundle(dest, 1, a, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
