package app.input;

import android.widget.EditText;

/**
 * A cursor position to put back into an edit text once its text is set; -1 means the end.
 */
public final class SelectionRestorer {
    public final EditText editText;
    public int selection = -1;
    public boolean pending;

    public SelectionRestorer(EditText editText) {
        this.editText = editText;
    }
}
