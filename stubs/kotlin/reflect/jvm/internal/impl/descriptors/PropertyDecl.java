// Stand-in for a kotlin-reflect descriptor type under a short name: a property's descriptor (receivers, var or val).
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface PropertyDecl {
    /** The dispatch receiver, or null. */
    Object getDispatchReceiver();

    /** The extension receiver, or null. */
    Object getExtensionReceiver();

    boolean isVar();
}
