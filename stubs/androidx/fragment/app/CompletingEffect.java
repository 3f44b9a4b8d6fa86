// Stand-in for a shortened fragment piece: an animation effect that runs its completion once.
package androidx.fragment.app;

public class CompletingEffect implements SpecialEffect {
    public final Runnable onComplete;
    public boolean completed;

    public CompletingEffect(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void complete() {
        if (!completed) {
            completed = true;
            onComplete.run();
        }
    }
}
