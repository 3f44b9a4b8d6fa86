// Stand-in for a shortened CameraX piece: a mutable options bundle; a higher priority value is not replaced by a lower one.
package androidx.camera.core.impl;

public final class MutableOptionValues extends OptionValues {
    public static MutableOptionValues create() {
        return new MutableOptionValues();
    }

    public void insertOption(ConfigOption option, Config.OptionPriority priority, Object value) {
        Object[] existing = options.get(option.id);
        if (existing != null && ((Config.OptionPriority) existing[0]).compareTo(priority) < 0) {
            return;
        }
        options.put(option.id, new Object[] {priority, value});
    }

    public void insertOption(ConfigOption option, Object value) {
        insertOption(option, Config.OptionPriority.OPTIONAL, value);
    }
}
