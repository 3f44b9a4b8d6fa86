// Stand-in for a shortened lifecycle piece: a lifecycle registry fed events by hand.
package androidx.lifecycle;

public class z_2 extends LifecycleRegistry {
    public z_2(LifecycleOwner owner) {
        super(owner);
    }

    public void e(Lifecycle.Event event) {
        handleLifecycleEvent(event);
    }
}
