package app.chat.forward;

import app.uikit.UiKitAction;

/**
 * A menu entry with the action it runs.
 */
public final class MenuItem extends BaseItem {
    public final UiKitAction action;

    public MenuItem(UiKitAction action) {
        this.action = action;
        this.listener = action;
    }
}
