package app.chat.forward;

import callback.ItemCallback;

/**
 * Mutable pair of a label and an ItemCallback.
 */
public final class LabelIcon {
    public String label;
    public ItemCallback icon;
}
