// Stand-in for a shortened fragment piece: a launched fragment's saved state read back from a parcel (its bundle).
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class LaunchedFragmentSavedState implements Parcelable {
    public final Bundle bundle;

    public LaunchedFragmentSavedState(Parcel parcel) {
        this.bundle = parcel.readBundle(LaunchedFragmentSavedState.class.getClassLoader());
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
