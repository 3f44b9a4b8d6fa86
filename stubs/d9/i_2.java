// Stand-in for a shortened Material Components piece: the callback that applies a loaded typeface.
package d9;

import android.graphics.Typeface;

public interface i_2 {
    void e(Typeface typeface);
}
