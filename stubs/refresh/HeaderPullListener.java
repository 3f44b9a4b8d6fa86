// Stand-in for a refresh layout's listener (a library piece): told how far a refresh header has been pulled (ratio) and whether by a drag.
package refresh;

public interface HeaderPullListener {
    void onRefreshMoved(float percent, boolean dragging);
}
