// Stand-in for a shortened Play services sign-in piece: granted scopes (list 1) and a token (2).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class GrantedScopes extends AbstractSafeParcelable {
    public final List<String> scopes;
    public final String token;

    public GrantedScopes(List<String> scopes, String token) {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeStringList(dest, 1, scopes, false);
        SafeParcelWriter.writeString(dest, 2, token, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
