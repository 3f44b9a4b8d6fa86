// Stand-in for a shortened fragment piece: a back stack record's saved state read back from a parcel (its bundle).
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BackStackRecordSavedState implements Parcelable {
    public final Bundle bundle;

    public BackStackRecordSavedState(Parcel parcel) {
        this.bundle = parcel.readBundle(BackStackRecordSavedState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
