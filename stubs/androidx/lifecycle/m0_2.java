// Stand-in for a shortened lifecycle piece: the process lifecycle owner (started and resumed counts).
package androidx.lifecycle;

public class m0_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final z_2 f = new z_2(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
