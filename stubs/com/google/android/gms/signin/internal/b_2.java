// Stand-in for a shortened Play services sign-in piece: an auth result (version 1, result code 2, intent 3); sign-in is a service: plain.
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class b_2 extends AbstractSafeParcelable {
    public final int a;
    public final int b;
    public final Intent c;

    public b_2(int versionCode, int resultCode, Intent intent) {
        this.a = versionCode;
        this.b = resultCode;
        this.c = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, a);
        SafeParcelWriter.writeInt(dest, 2, b);
        SafeParcelWriter.writeParcelable(dest, 3, c, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
