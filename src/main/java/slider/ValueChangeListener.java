package slider;

/**
 * Told each new slider value, and whether the user moved it.
 */
public interface ValueChangeListener {
    void onScaleChanged(float newValue, boolean fromUser);
}
