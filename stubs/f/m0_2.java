// Stand-in for a shortened appcompat piece (the toolbar action bar's internals): its toolbar and its window callback.
package f;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class m0_2 {
    public Toolbar a;
    public Window.Callback b;
}
