/*
 * Mutable pair of a label string and an ItemCallback.
 */
package app.chat.forward;

import callback.ItemCallback;

public final class LabeledCallback {
    public String label;
    public ItemCallback callback;
}
