// Stand-in for a shortened AppCompat AlertController piece: the dialog's three buttons, the message each one sends and the handler that delivers them.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public class ButtonDialogController {
    public Button firstButton;
    public Message firstButtonMessage;
    public Button secondButton;
    public Message secondButtonMessage;
    public Button thirdButton;
    public Message thirdButtonMessage;
    /** Delivers the button messages; message 1 with dialogInterface dismisses the dialog. */
    public Handler handler;
    public DialogInterface dialogInterface;
}
