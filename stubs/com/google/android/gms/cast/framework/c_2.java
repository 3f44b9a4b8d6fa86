// Stand-in for a shortened Cast piece: the cast options parcelable (fields 2 to 18 in constructor order).
package com.google.android.gms.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class c_2 extends AbstractSafeParcelable {
    public final String a;
    public final List<String> b;
    public final boolean c;
    public final Parcelable d;
    public final boolean e;
    public final Parcelable f;
    public final boolean g;
    public final double h;
    public final boolean i, j, k;
    public final List<String> l;
    public final boolean m;
    public final int n;
    public final boolean o;
    public final b0_2 p;
    public final c0_2 q;

    public c_2(String applicationId, List<String> supportedNamespaces, boolean defaultApplication, Object launchOptions,
            boolean resumeSavedSession, Object mediaOptions, boolean stopOnNotification, double volumeDelta,
            boolean disableLoggingStats, boolean enableReconnection, boolean skipReconnection, List<String> targetActivity,
            boolean extras, int languageCode, boolean untetheredApplication, b0_2 options, c0_2 appOptions) {
        a = applicationId; b = supportedNamespaces; c = defaultApplication; d = (Parcelable) launchOptions;
        e = resumeSavedSession; f = (Parcelable) mediaOptions; g = stopOnNotification; h = volumeDelta;
        i = disableLoggingStats; j = enableReconnection; k = skipReconnection; l = targetActivity;
        m = extras; n = languageCode; o = untetheredApplication; p = options; q = appOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, a, false);
        SafeParcelWriter.writeStringList(dest, 3, b, false);
        SafeParcelWriter.writeBoolean(dest, 4, c);
        SafeParcelWriter.writeParcelable(dest, 5, d, flags, false);
        SafeParcelWriter.writeBoolean(dest, 6, e);
        SafeParcelWriter.writeParcelable(dest, 7, f, flags, false);
        SafeParcelWriter.writeBoolean(dest, 8, g);
        SafeParcelWriter.writeDouble(dest, 9, h);
        SafeParcelWriter.writeBoolean(dest, 10, i);
        SafeParcelWriter.writeBoolean(dest, 11, j);
        SafeParcelWriter.writeBoolean(dest, 12, k);
        SafeParcelWriter.writeStringList(dest, 13, l, false);
        SafeParcelWriter.writeBoolean(dest, 14, m);
        SafeParcelWriter.writeInt(dest, 15, n);
        SafeParcelWriter.writeBoolean(dest, 16, o);
        SafeParcelWriter.writeParcelable(dest, 17, p, flags, false);
        SafeParcelWriter.writeParcelable(dest, 18, q, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
