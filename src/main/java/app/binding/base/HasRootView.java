/*
 * Declares a single-method contract for objects that hand out their root View.
 */
package app.binding.base;

import android.view.View;

public interface HasRootView {
    View getRoot();
}
