// Stand-in access to kotlin-reflect's package-private protobuf rope internals (RopeByteString), which the app's rope balancer reads.
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class RopeParts {
    private RopeParts() {
    }

    /** Whether the string is a leaf or a rope already in balance. */
    public static boolean isBalanced(ByteString s) {
        return s.isBalanced();
    }

    public static boolean isRope(ByteString s) {
        return s instanceof RopeByteString;
    }

    /** The minimum length a rope of each depth must have. */
    public static int[] minLengthByDepth() {
        return (int[]) get(null, "minLengthByDepth");
    }

    public static ByteString left(ByteString rope) {
        return (ByteString) get(rope, "left");
    }

    public static ByteString right(ByteString rope) {
        return (ByteString) get(rope, "right");
    }

    /** A new rope of left followed by right. */
    public static ByteString rope(ByteString left, ByteString right) {
        try {
            Constructor<RopeByteString> constructor =
                    RopeByteString.class.getDeclaredConstructor(ByteString.class, ByteString.class);
            constructor.setAccessible(true);
            return constructor.newInstance(left, right);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object rope, String name) {
        try {
            Field field = RopeByteString.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(rope);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
