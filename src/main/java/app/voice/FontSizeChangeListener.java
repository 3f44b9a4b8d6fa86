package app.voice;

/** Told by FontSizeView when the picked scale position changes. */
public interface FontSizeChangeListener {
}
