/*
 * Dismiss listener that hides the soft keyboard when the dialog it is attached to closes. The
 * window token comes from the stored EditText, so that view must still be attached for the hide
 * request to apply.
 */
package app.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardDismissListener implements DialogInterface.OnDismissListener {
  public final Context context;
  public final EditText editText;

  public KeyboardDismissListener(Context context, EditText editText) {
    this.context = context;
    this.editText = editText;
  }

  public final void onDismiss(DialogInterface dialog) {
    InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flags 0 means no extra hide conditions.
    manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }
}
