// Stand-in for a shortened fragment piece: a saved fragment state read back from a parcel (its bundle).
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {
    public final Bundle a;

    public b_2(Parcel parcel) {
        this.a = parcel.readBundle(b_2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(a);
    }
}
