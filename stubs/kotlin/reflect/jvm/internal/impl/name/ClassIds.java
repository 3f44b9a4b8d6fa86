// Stand-in for a shortened kotlin-reflect piece: class ids from their string form.
package kotlin.reflect.jvm.internal.impl.name;

public final class ClassIds {
    private ClassIds() {
    }

    /** The class id of "a/b/Outer.Inner" (package parts joined with '/', nested classes with '.'). */
    public static ClassId fromString(String qualifiedName, boolean local) {
        int slash = qualifiedName.lastIndexOf('/');
        String packageName = slash < 0 ? "" : qualifiedName.substring(0, slash).replace('/', '.');
        return new ClassId(new FqName(packageName), new FqName(qualifiedName.substring(slash + 1)), local);
    }
}
