package app.popup;

/** Told when the emoji colour picker's selection changes. */
public interface SelectionUpdateListener {
}
