// Stand-in for a shortened Cast piece: the cast media options (a safe parcelable; its fields are kept as they come).
package media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.BundleSafeParcelable;

public class CastMediaSettings extends BundleSafeParcelable {
    public static final Parcelable.Creator<CastMediaSettings> CREATOR = new Parcelable.Creator<CastMediaSettings>() {
        @Override
        public CastMediaSettings createFromParcel(Parcel parcel) {
            return new CastMediaSettings(readFields(parcel));
        }

        @Override public CastMediaSettings[] newArray(int size) { return new CastMediaSettings[size]; }
    };

    public CastMediaSettings(Bundle fields) {
        super(fields);
    }
}
