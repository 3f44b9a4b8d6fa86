package callback;

/**
 * Callback a list entry carries (ContentItem, ViewItem, LabelIcon). Nothing in the app calls it
 * yet, so it declares no callback.
 */
public interface ItemCallback {
}
