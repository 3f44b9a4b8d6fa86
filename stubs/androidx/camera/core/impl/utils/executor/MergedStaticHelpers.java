// Stand-in for a shortened library piece: a bag of static helpers (the app context, a character test, coroutine start-up, a member's JVM signature).
package androidx.camera.core.impl.utils.executor;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class MergedStaticHelpers {
    /** The application context, once known. */
    public static Context appContext;

    private MergedStaticHelpers() {
    }

    /** True for a whitespace character. */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** Creates the coroutine of the block on the receiver, not yet intercepted. */
    @SuppressWarnings("unchecked")
    public static Continuation<?> createCoroutineUnintercepted(Object block, Object receiver, Continuation<?> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(
                (Function2<Object, Continuation<Object>, Object>) block, receiver, (Continuation<Object>) completion);
    }

    /** The continuation as the dispatcher of its context intercepts it. */
    @SuppressWarnings("unchecked")
    public static Continuation<Object> intercepted(Continuation<?> continuation) {
        return IntrinsicsKt.intercepted((Continuation<Object>) continuation);
    }

    /** The JVM signature of a member of the class: the class name, a dot, then the member's signature. */
    public static String jvmSignature(kotlin.reflect.jvm.internal.impl.descriptors.ClassDecl owner, String signature) {
        return owner.getName().asString() + "." + signature;
    }
}
