// Stand-in for a shortened Play services sign-in piece: a sign-in response (version 1, connection result 2, account response 3).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInResponse extends AbstractSafeParcelable {
    public final int versionCode;
    public final ConnectionResult connectionResult;
    public final ResolveAccountResponse response;

    public SignInResponse(int versionCode, ConnectionResult result, ResolveAccountResponse response) {
        this.versionCode = versionCode;
        this.connectionResult = result;
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionCode);
        SafeParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, response, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
