package app.deferred;

/**
 * An action run later with an on/off value.
 */
public interface ToggleAction {
    void apply(boolean value);
}
