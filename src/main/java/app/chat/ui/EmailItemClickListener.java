/*
 * Opens a system app chooser to compose an email to the stored address, started from the adapter's
 * context.
 */
package app.chat.ui;

import chatadapter.ChatAdapter;

import android.content.Intent;
import android.net.Uri;

import com.chat.base.entity.BottomSheetItem;

public final class EmailItemClickListener implements BottomSheetItem.IBottomSheetClick {
    public final String email;
    public final ChatAdapter owner;

    public EmailItemClickListener(String email, ChatAdapter owner) {
        this.email = email;
        this.owner = owner;
    }

    @Override
    public void onClick() {
        String address = email;
        // The address goes into the mailto URI and also, as a one-element array, into the CC
        // extra; the subject and body extras are left empty.
        Uri mailtoUri = Uri.parse("mailto:" + address);
        String[] recipients = {address};

        Intent intent = new Intent("android.intent.action.SENDTO", mailtoUri);
        intent.putExtra("android.intent.extra.CC", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", "");
        intent.putExtra("android.intent.extra.TEXT", "");

        Intent chooser = Intent.createChooser(intent, "");
        owner.getContext().startActivity(chooser);
    }
}
