package usermenu;

import app.dispatch.CallbackDispatcher;

import com.chat.base.base.WKBaseModel;
import com.chat.uikit.user.UserQrActivity;

/**
 * Loads the user's QR code for the QR screen.
 */
public class UserQrLoader {
    public final UserQrActivity activity;

    public UserQrLoader(UserQrActivity activity) {
        this.activity = activity;
    }

    /** Asks the server for the code; the answer goes to UserQrActivity.handleQrResult. */
    public void load() {
        new WKBaseModel().request(WKBaseModel.createService(UserQrService.class).qrcode(), new CallbackDispatcher(this, 21));
    }
}
