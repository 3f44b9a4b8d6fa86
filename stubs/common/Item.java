// Stand-in for a shortened library piece: an item value that a holder records with its map entry.
package common;

public final class Item {
    public final Object value;

    public Item(Object value) {
        this.value = value;
    }
}
