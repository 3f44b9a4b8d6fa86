package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's two-button dialogs.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A dialog with a title, a message and cancel / sure buttons; cancelable says whether back closes it. */
    public static void showDialog(Context context, String title, String content, boolean cancelable, String cancelText,
                                  String sureText, DialogInterface.OnClickListener onCancel,
                                  DialogInterface.OnClickListener onSure) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(cancelable)
                .setNegativeButton(cancelText, onCancel).setPositiveButton(sureText, onSure).show();
    }
}
