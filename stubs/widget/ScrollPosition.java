// Stand-in for a list widget piece under a short name: a position to scroll to on the next layout, -1 for none.
package widget;

public class ScrollPosition {
    public int pendingPosition = -1;
}
