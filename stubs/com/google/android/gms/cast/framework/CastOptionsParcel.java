// Stand-in for a shortened Cast piece: the cast options parcelable (fields 2 to 18 in constructor order).
package com.google.android.gms.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * Writes the options into a safe parcel but declares no CREATOR, so this stub can only be written,
 * never read back from a parcel, unlike the library's cast options class, which has one.
 */
public class CastOptionsParcel extends AbstractSafeParcelable {
    public final String applicationId;
    public final List<String> supportedNamespaces;
    public final boolean defaultApplication;
    public final Parcelable launchOptions;
    public final boolean resumeSavedSession;
    public final Parcelable mediaOptions;
    public final boolean stopOnNotification;
    public final double volumeDelta;
    public final boolean disableLoggingStats, enableReconnection, skipReconnection;
    public final List<String> targetActivity;
    public final boolean extras;
    public final int languageCode;
    public final boolean untetheredApplication;
    public final FlagOptions options;
    public final NumberOptions appOptions;

    public CastOptionsParcel(String applicationId, List<String> supportedNamespaces, boolean defaultApplication, Object launchOptions,
            boolean resumeSavedSession, Object mediaOptions, boolean stopOnNotification, double volumeDelta,
            boolean disableLoggingStats, boolean enableReconnection, boolean skipReconnection, List<String> targetActivity,
            boolean extras, int languageCode, boolean untetheredApplication, FlagOptions options, NumberOptions appOptions) {
        this.applicationId = applicationId; this.supportedNamespaces = supportedNamespaces;
        this.defaultApplication = defaultApplication; this.launchOptions = (Parcelable) launchOptions;
        this.resumeSavedSession = resumeSavedSession; this.mediaOptions = (Parcelable) mediaOptions;
        this.stopOnNotification = stopOnNotification; this.volumeDelta = volumeDelta;
        this.disableLoggingStats = disableLoggingStats; this.enableReconnection = enableReconnection;
        this.skipReconnection = skipReconnection; this.targetActivity = targetActivity;
        this.extras = extras; this.languageCode = languageCode; this.untetheredApplication = untetheredApplication;
        this.options = options; this.appOptions = appOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, applicationId, false);
        SafeParcelWriter.writeStringList(dest, 3, supportedNamespaces, false);
        SafeParcelWriter.writeBoolean(dest, 4, defaultApplication);
        SafeParcelWriter.writeParcelable(dest, 5, launchOptions, flags, false);
        SafeParcelWriter.writeBoolean(dest, 6, resumeSavedSession);
        SafeParcelWriter.writeParcelable(dest, 7, mediaOptions, flags, false);
        SafeParcelWriter.writeBoolean(dest, 8, stopOnNotification);
        SafeParcelWriter.writeDouble(dest, 9, volumeDelta);
        SafeParcelWriter.writeBoolean(dest, 10, disableLoggingStats);
        SafeParcelWriter.writeBoolean(dest, 11, enableReconnection);
        SafeParcelWriter.writeBoolean(dest, 12, skipReconnection);
        SafeParcelWriter.writeStringList(dest, 13, targetActivity, false);
        SafeParcelWriter.writeBoolean(dest, 14, extras);
        SafeParcelWriter.writeInt(dest, 15, languageCode);
        SafeParcelWriter.writeBoolean(dest, 16, untetheredApplication);
        SafeParcelWriter.writeParcelable(dest, 17, options, flags, false);
        SafeParcelWriter.writeParcelable(dest, 18, appOptions, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
