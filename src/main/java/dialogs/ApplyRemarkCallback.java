/*
 * Holds the search screen, the found user's row data, its adapter and its position, and sends a
 * friend request when the remark dialog returns text.
 */
package dialogs;

import com.chat.uikit.search.SearchUserActivity;
import com.chat.uikit.search.SearchUserEntity;

import cn.txjdsk.tongxin.R;

import app.popup.TextCallback;
import friend.FriendModel;

/**
 * Sends the friend request with the greeting typed in the remark dialog. Once sent, the row at
 * position hides its apply button.
 */
public final class ApplyRemarkCallback implements TextCallback {
    public final SearchUserActivity activity;
    public final SearchUserEntity entity;
    public final com.chad.library.adapter.base.BaseQuickAdapter adapter;
    public final int position;

    public ApplyRemarkCallback(SearchUserActivity activity, SearchUserEntity entity,
                               com.chad.library.adapter.base.BaseQuickAdapter adapter, int position) {
        this.activity = activity;
        this.entity = entity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onText(String remark) {
        // The typed remark goes to the server as the greeting, with the found user's uid and
        // vercode.
        FriendModel.instance.applyAddFriend(entity.data.uid, entity.data.vercode, remark, (code, msg) -> {
            // Any code other than 200 is a failure. The server's message is shown and the row
            // stays as it was, so the user can apply again.
            if (code != 200) {
                activity.showToast(msg);
                return;
            }
            // The flag is cleared before notifyItemChanged so that the rebound row reads false and
            // hides its apply button. position must still point at this entity.
            entity.showApply = false;
            adapter.notifyItemChanged(position);
            activity.showToast(R.string.applyed);
        });
    }
}
