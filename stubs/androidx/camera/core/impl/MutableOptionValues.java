// Stand-in for a shortened CameraX piece: a mutable options bundle; a higher priority value is not replaced by a lower one.
package androidx.camera.core.impl;

public final class MutableOptionValues extends OptionValues {
    public static MutableOptionValues t() {
        return new MutableOptionValues();
    }

    public void v(ConfigOption option, Config.OptionPriority priority, Object value) {
        Object[] existing = a.get(option.a);
        if (existing != null && ((Config.OptionPriority) existing[0]).compareTo(priority) < 0) {
            return;
        }
        a.put(option.a, new Object[] {priority, value});
    }

    public void w(ConfigOption option, Object value) {
        v(option, Config.OptionPriority.OPTIONAL, value);
    }
}
