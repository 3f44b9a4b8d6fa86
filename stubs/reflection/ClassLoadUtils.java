// Stand-in for a kotlin-reflect piece under a short name: loading a class by name without failing.
package reflection;

public final class ClassLoadUtils {
    private ClassLoadUtils() {
    }

    /** The class named name from loader (not initialized), or null when it cannot be loaded. */
    public static Class<?> loadClassOrNull(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
