package listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialog button listener chosen by kind. Kind 9 (the permission dialog's "to settings") opens this
 * app's page in the system settings, where the permission can be granted.
 */
public final class MultiListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Object callback;
    public final int kind;

    public MultiListener(Context context, Object callback, int kind) {
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
