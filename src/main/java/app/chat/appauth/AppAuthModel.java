package app.chat.appauth;

import com.chat.base.base.WKBaseModel;

/**
 * The model that app authorisation requests go through.
 */
public final class AppAuthModel {
    public static final WKBaseModel instance = new WKBaseModel();

    private AppAuthModel() {
    }
}
