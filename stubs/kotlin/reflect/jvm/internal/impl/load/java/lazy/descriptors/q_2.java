// Stand-in for a shortened kotlin-reflect piece: a lazily read Java package fragment and the components that resolve its classes.
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.e_2;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class q_2 {
    /** The components. */
    public final Components k;

    public q_2(Components components) {
        this.k = components;
    }

    public static final class Components {
        /** The resolver of the fragment's classes. */
        public final Resolver d;

        public Components(Resolver resolver) {
            this.d = resolver;
        }
    }

    public interface Resolver {
        /** The descriptor of javaClass, named name, or null. */
        e_2 v(Name name, ReflectJavaClass javaClass);
    }
}
