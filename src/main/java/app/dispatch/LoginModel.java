package app.dispatch;

import com.chat.base.base.WKBaseModel;

/**
 * The model that login requests go through.
 */
public final class LoginModel {
    public static final WKBaseModel INSTANCE = new WKBaseModel();

    private LoginModel() {
    }
}
