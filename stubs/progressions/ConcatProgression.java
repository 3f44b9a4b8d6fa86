// Stand-in for a kotlin-reflect piece under a short name: the annotations of several parts together.
package progressions;

public final class ConcatProgression implements IntProgression {
    private final IntProgression[] parts;

    public ConcatProgression(IntProgression[] parts) {
        this.parts = parts;
    }

    @Override
    public boolean isEmpty() {
        for (IntProgression part : parts) {
            if (!part.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
