// Stand-in for a shortened Play services sign-in piece: granted scopes (list 1) and a token (2).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class d_2 extends AbstractSafeParcelable {
    public final List<String> a;
    public final String b;

    public d_2(List<String> scopes, String token) {
        this.a = scopes;
        this.b = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeStringList(dest, 1, a, false);
        SafeParcelWriter.writeString(dest, 2, b, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
