// Stand-in for ViewDragHelper's private set-idle runnable: sets the package-visible drag state.
package androidx.customview.widget;

public final class DragStates {
    private DragStates() {
    }

    public static void setDragState(ViewDragHelper helper, int state) {
        helper.setDragState(state);
    }
}
