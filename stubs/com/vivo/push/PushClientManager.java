// Stand-in for a vivo push SDK piece: the client manager that knows the push engine.
package com.vivo.push;

public final class PushClientManager {
    private static final PushClientManager INSTANCE = new PushClientManager();

    /** Version of the vendor push engine on the device; 0 when no engine is installed. */
    public long engineVersion;

    public static PushClientManager getInstance() {
        return INSTANCE;
    }

    public long getEngineVersion() {
        return engineVersion;
    }
}
