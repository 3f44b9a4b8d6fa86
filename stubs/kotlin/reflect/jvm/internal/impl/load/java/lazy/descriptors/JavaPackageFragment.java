// Stand-in for a shortened kotlin-reflect piece: a lazily read Java package fragment and the components that resolve its classes.
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class JavaPackageFragment {
    /** The components. */
    public final Components components;

    public JavaPackageFragment(Components components) {
        this.components = components;
    }

    public static final class Components {
        /** The resolver of the fragment's classes. */
        public final Resolver resolver;

        public Components(Resolver resolver) {
            this.resolver = resolver;
        }
    }

    public interface Resolver {
        /** The descriptor of javaClass, named name, or null. */
        ClassDecl resolveClass(Name name, ReflectJavaClass javaClass);
    }
}
