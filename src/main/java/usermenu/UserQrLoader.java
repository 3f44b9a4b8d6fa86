package usermenu;

import com.chat.uikit.user.UserQrActivity;

/**
 * Loads the user's QR code for the QR screen.
 */
public class UserQrLoader {
    public final UserQrActivity activity;

    public UserQrLoader(UserQrActivity activity) {
        this.activity = activity;
    }
}
