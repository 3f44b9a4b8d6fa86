// Stand-in for a shortened Cast piece: launch options for a receiver application (its id).
package com.google.android.gms.cast;

public class ReceiverLaunchOptions {
    public final String applicationId;

    public ReceiverLaunchOptions(String applicationId) {
        this.applicationId = applicationId;
    }
}
