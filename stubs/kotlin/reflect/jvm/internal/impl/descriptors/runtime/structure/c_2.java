// Stand-in for a shortened kotlin-reflect piece: the class id of a Java class.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure;

import kotlin.reflect.jvm.internal.impl.name.b_2;

public final class c_2 {
    private c_2() {
    }

    public static b_2 a(Class<?> klass) {
        Class<?> outer = klass.getDeclaringClass();
        if (outer != null) {
            b_2 outerId = a(outer);
            return new b_2(outerId.a, new kotlin.reflect.jvm.internal.impl.name.c_2(outerId.b.b() + "." + klass.getSimpleName()), false);
        }
        Package pkg = klass.getPackage();
        String packageName = pkg == null ? "" : pkg.getName();
        String simple = packageName.isEmpty() ? klass.getName() : klass.getName().substring(packageName.length() + 1);
        return new b_2(new kotlin.reflect.jvm.internal.impl.name.c_2(packageName), new kotlin.reflect.jvm.internal.impl.name.c_2(simple), klass.isLocalClass() || klass.isAnonymousClass());
    }
}
