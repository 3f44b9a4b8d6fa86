// Stand-in for a shortened Play services sign-in piece: a sign-in response (version 1, connection result 2, account response 3).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class f_2 extends AbstractSafeParcelable {
    public final int a;
    public final ConnectionResult b;
    public final p_2 c;

    public f_2(int versionCode, ConnectionResult result, p_2 response) {
        this.a = versionCode;
        this.b = result;
        this.c = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, a);
        SafeParcelWriter.writeParcelable(dest, 2, b, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, c, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
