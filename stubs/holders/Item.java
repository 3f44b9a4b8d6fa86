// Stand-in for a library piece: an item value that a holder records with its map entry.
package holders;

public final class Item {
    public final Object value;

    public Item(Object value) {
        this.value = value;
    }
}
