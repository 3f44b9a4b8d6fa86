package device;

/**
 * The process's MFA device id ("and_" and the ANDROID_ID or a random id); AuthManager makes it
 * once, under this class's lock.
 */
public final class DeviceIdHolder {
    public static volatile String deviceId;

    private DeviceIdHolder() {
    }
}
