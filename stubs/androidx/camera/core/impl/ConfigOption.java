// Stand-in for a shortened CameraX piece: a config option (an id and the class of its value).
package androidx.camera.core.impl;

public final class ConfigOption {
    public final String a;
    public final Class<?> b;

    public ConfigOption(String id, Class<?> valueClass) {
        this.a = id;
        this.b = valueClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConfigOption && a.equals(((ConfigOption) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + a + "}";
    }
}
