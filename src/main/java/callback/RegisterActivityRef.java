package callback;

import com.chat.login.ui.WKRegisterActivity;

/**
 * The register screen that an MFA capability reply updates.
 */
public final class RegisterActivityRef {
    public final WKRegisterActivity activity;

    public RegisterActivityRef(WKRegisterActivity activity) {
        this.activity = activity;
    }
}
