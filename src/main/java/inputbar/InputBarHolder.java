package inputbar;

import android.view.View;

import app.ui.binding.InputBinding;

/**
 * An input bar as its tap handler sees it: with forwardClick set a tap goes to clickListener,
 * otherwise it focuses the bar's input field.
 */
public final class InputBarHolder {
    public InputBinding inputBar;
    public boolean forwardClick;
    public View.OnClickListener clickListener;
}
