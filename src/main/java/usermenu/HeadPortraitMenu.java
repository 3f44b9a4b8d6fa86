package usermenu;

import com.chat.uikit.user.MyHeadPortraitActivity;

/**
 * The avatar menu of the avatar screen.
 */
public class HeadPortraitMenu {
    public final MyHeadPortraitActivity activity;

    public HeadPortraitMenu(MyHeadPortraitActivity activity) {
        this.activity = activity;
    }
}
