// Stand-in for a shortened refresh-layout piece: told how far a refresh header has been pulled (ratio) and whether by a drag.
package qc;

public interface d_2 {
    void onRefreshMoved(float percent, boolean dragging);
}
