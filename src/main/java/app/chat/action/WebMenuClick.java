package app.chat.action;

import com.chat.base.act.WKWebViewActivity;
import com.chat.base.entity.PopupMenuItem;

/**
 * Popup menu click handler. actionType picks the handler: 0, 1 and 2 go to the first three menu
 * items, and any other value goes to closePage.
 */
public final class WebMenuClick implements PopupMenuItem.IClick {
    public final int actionType;
    public final WKWebViewActivity activity;

    public WebMenuClick(WKWebViewActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override // com.chat.base.entity.PopupMenuItem.IClick
    public void onClick() {
        switch (this.actionType) {
            case 0:
                WKWebViewActivity.reloadPage(this.activity);
                return;
            case 1:
                WKWebViewActivity.copyPageUrl(this.activity);
                return;
            case 2:
                WKWebViewActivity.openInBrowser(this.activity);
                return;
            default:
                WKWebViewActivity.closePage(this.activity);
                return;
        }
    }
}
