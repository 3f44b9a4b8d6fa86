/*
 * Single no-argument callback that BubbleMenuBuilder.addItem stores for each menu item.
 */
package app.chat.ui;

public interface ClickCallback {
    void onClick();
}
