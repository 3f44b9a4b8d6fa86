package app.chat.forward;

/**
 * Listener a forward-list item carries (BaseItem.listener). Nothing in the app calls it yet, so it
 * declares no callback.
 */
public interface ItemListener {
}
