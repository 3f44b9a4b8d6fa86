// Stand-in for the Heytap push SDK's manager: the push service in use, null before it is set up.
package app.push.core;

public final class PushManager {
    public static PushService service;

    private PushManager() {
    }
}
