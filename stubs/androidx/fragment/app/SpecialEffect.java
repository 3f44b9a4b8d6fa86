// Stand-in for a shortened fragment piece: a special effect that is completed once its animation ends.
package androidx.fragment.app;

public interface SpecialEffect {
    void complete();
}
