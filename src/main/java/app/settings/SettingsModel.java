package app.settings;

import com.chat.base.base.WKBaseModel;

/**
 * The model that settings requests go through.
 */
public final class SettingsModel {
    public static final WKBaseModel instance = new WKBaseModel();

    private SettingsModel() {
    }
}
