// Stand-in for a shortened fragment piece: an animation effect that runs its completion once.
package androidx.fragment.app;

public class g implements h_2 {
    public final Runnable b;
    public boolean c;

    public g(Runnable onComplete) {
        this.b = onComplete;
    }

    @Override
    public void a() {
        if (!c) {
            c = true;
            b.run();
        }
    }
}
