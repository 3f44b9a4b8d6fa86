// Stand-in for a shortened Play services sign-in piece: a sign-in request (version 1, account request 2).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class e_2 extends AbstractSafeParcelable {
    public final int a;
    public final o_2 b;

    public e_2(int versionCode, o_2 request) {
        this.a = versionCode;
        this.b = request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, a);
        SafeParcelWriter.writeParcelable(dest, 2, b, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
