/*
 * List entry wrapping a HashFilter predicate fixed at construction.
 */
package app.chat.forward;

public final class FilterItem extends BaseItem {
    public final HashFilter predicate;

    public FilterItem(HashFilter predicate) {
        this.predicate = predicate;
    }
}
