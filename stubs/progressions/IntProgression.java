// Stand-in for a kotlin-reflect piece under a short name: a declaration's annotations (only emptiness is read).
package progressions;

public interface IntProgression {
    boolean isEmpty();
}
