/*
 * Single-method callback taking an int; PopupManager's dialogs wrap it in their button listeners.
 */
package app.popup;

public interface IndexClickListener {
    void onClick(int which);
}
