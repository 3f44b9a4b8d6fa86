// Stand-in for a shortened appcompat piece (the toolbar action bar's internals): its toolbar and its window callback.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBarState {
    public Toolbar toolbar;
    public Window.Callback windowCallback;
}
