package app.chat.forward;

/**
 * Listener a list item carries (BaseItem.listener): the screen showing the item calls it on a tap.
 */
public interface ItemListener {
    void onClick();
}
