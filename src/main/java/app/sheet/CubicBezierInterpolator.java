package app.sheet;

import android.view.animation.Interpolator;

/**
 * The ease-out curve sheets open with: a cubic Bezier from (0, 0) to (1, 1) with two control
 * points.
 */
public final class CubicBezierInterpolator implements Interpolator {
    public static final CubicBezierInterpolator EASE_OUT_QUINT = new CubicBezierInterpolator(0.23f, 1f, 0.32f, 1f);

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        // Finds the curve parameter whose x is the input by bisection, then returns its y.
        float low = 0f;
        float high = 1f;
        float t = input;
        for (int i = 0; i < 20; i++) {
            t = (low + high) / 2f;
            if (bezier(t, x1, x2) < input) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(t, y1, y2);
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
