package app.popup2;

/** Told when the emoji colour picker's selection changes. */
public interface SelectionUpdateListener {
}
