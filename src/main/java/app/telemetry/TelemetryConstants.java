/*
 * Declares the client-telemetry feature at version 1 and a one-element array holding it.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryConstants {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] clientTelemetryFeatures = {clientTelemetry};
}
