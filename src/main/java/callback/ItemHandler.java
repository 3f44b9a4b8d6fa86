package callback;

/**
 * Handler bound to a key by KeyedTarget. Nothing in the app calls it, so it declares no
 * callback.
 */
public interface ItemHandler {
}
