package maillist;

import chat.adapter.PhoneBookReader;

import listener.StatusCallback;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.search.MailListActivity;

/**
 * Hands request results back to the mail list screen: a friend request's status here, and the
 * reloaded list through a CallbackDispatcher of kind 22, which reads it as the screen's PhoneBookReader.
 */
public class MailListCallback extends PhoneBookReader implements StatusCallback {

    public MailListCallback(MailListActivity activity) {
        super(activity);
    }

    /** 200 tells the user the request was sent; any other code shows the server message. */
    @Override
    public void onResult(int status, String msg) {
        if (status == 200) {
            activity.showToast(R.string.str_apply_sent);
        } else {
            activity.showToast(msg);
        }
    }
}
