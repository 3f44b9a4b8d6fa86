// Stand-in for a shortened androidx.core piece: the API 29 canvas calls that turn Z reordering of child draws on and off.
package compat;

import android.graphics.Canvas;

public final class CanvasBarrierCompat {
    private CanvasBarrierCompat() {
    }

    public static void insertReorderBarrier(Canvas canvas) {
        canvas.enableZ();
    }

    public static void insertInorderBarrier(Canvas canvas) {
        canvas.disableZ();
    }
}
