// Stand-in for a shortened Material piece: a callback that applies a loaded typeface.
package com.google.android.material.internal;

import android.graphics.Typeface;

public interface g {
    void e(Typeface typeface);
}
