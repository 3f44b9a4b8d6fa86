// Stand-in for a shortened Cast piece: a UI controller of the expanded controls (seeking marks a seek in progress, refresh() refreshes it).
package com.google.android.gms.internal.cast;

public class ExpandedUiController {
    public boolean seeking;
    private final Runnable refresh;

    public ExpandedUiController(Runnable refresh) {
        this.refresh = refresh;
    }

    public void refresh() {
        refresh.run();
    }
}
