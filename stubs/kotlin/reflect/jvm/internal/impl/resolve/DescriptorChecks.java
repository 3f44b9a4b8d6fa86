// Stand-in for a kotlin-reflect piece under a short name: whether a member gets no JVM signature of its own.
package kotlin.reflect.jvm.internal.impl.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDecl;

public final class DescriptorChecks {
    private DescriptorChecks() {
    }

    /** Skipped: a substituted copy, whose signature is its original's. */
    public static boolean shouldSkip(CallableMemberDecl descriptor) {
        return descriptor.getOriginal() != descriptor;
    }
}
