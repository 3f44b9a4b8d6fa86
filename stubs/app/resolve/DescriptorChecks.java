// Stand-in for a kotlin-reflect piece under a short name: whether a member gets no JVM signature of its own.
package app.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.b_2;

public final class DescriptorChecks {
    private DescriptorChecks() {
    }

    /** Skipped: a substituted copy, whose signature is its original's. */
    public static boolean shouldSkip(b_2 descriptor) {
        return descriptor.a() != descriptor;
    }
}
