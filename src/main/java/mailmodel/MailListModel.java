package mailmodel;

import com.chat.base.base.WKBaseModel;

/**
 * Requests of the phone contacts (mail list) screen.
 */
public final class MailListModel extends WKBaseModel {
    public static final MailListModel instance = new MailListModel();
}
