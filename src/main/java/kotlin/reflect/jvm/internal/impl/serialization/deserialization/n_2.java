package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

/**
 * The views of the chat screen's header layout, as the chat screen's binding finds them: a its
 * root, b the approve counter, c the group-approve layout, d the message counter, e the scroll-down
 * icon, f the new-message layout, g the progress view, h the remind counter, i the remind layout.
 * The fields are typed Object: a class in a kotlin.* package is loaded outside Robolectric's
 * Android sandbox, so it can name no Android type.
 */
public final class n_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
}
