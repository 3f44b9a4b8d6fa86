package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

/**
 * The views of the chat screen's header layout, as the chat screen's binding finds them: its root,
 * the approve counter, the group-approve layout, the message counter, the scroll-down icon, the
 * new-message layout, the progress view, the remind counter and the remind layout.
 * The fields are typed Object: a class in a kotlin.* package is loaded outside Robolectric's
 * Android sandbox, so it can name no Android type.
 */
public final class ChatHeaderBinding {
    public Object root;
    public Object approveCountTv;
    public Object groupApproveLayout;
    public Object msgCountTv;
    public Object msgDownIv;
    public Object newMsgLayout;
    public Object progress;
    public Object remindCountTv;
    public Object remindLayout;
}
