/*
 * Immutable pairing of a string key with an ItemHandler, both fixed at construction.
 */
package app.chat.forward;

import callback.ItemHandler;

public final class KeyedTarget {
    public final String key;
    public final ItemHandler target;

    public KeyedTarget(String key, ItemHandler target) {
        this.key = key;
        this.target = target;
    }
}
