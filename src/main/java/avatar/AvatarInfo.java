package avatar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chat.base.config.ApiConfig;
import com.chat.base.ui.components.AvatarView;
import com.lorvevan.wukongim.entity.WKChannel;

/**
 * Kind 24: click on the privacy-policy link of the start screen's agreement dialog; it opens the
 * privacy policy page under the web base URL. Kind 0 (the three-argument constructor): the
 * "show_avatar_other_info" event for a chat header, naming the header's avatar container, the
 * channel shown and its avatar view.
 */
public final class AvatarInfo implements View.OnClickListener {
    public final int kind;
    public final View container;
    public final WKChannel channel;
    public final AvatarView avatarView;

    public AvatarInfo(int kind) {
        this.kind = kind;
        this.container = null;
        this.channel = null;
        this.avatarView = null;
    }

    public AvatarInfo(View container, WKChannel channel, AvatarView avatarView) {
        this.kind = 0;
        this.container = container;
        this.channel = channel;
        this.avatarView = avatarView;
    }

    @Override
    public void onClick(View view) {
        if (kind == 24) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.webBaseUrl + "privacy_policy.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
