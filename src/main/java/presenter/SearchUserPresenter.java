package presenter;

import app.chat.callback.CallbackHandler;

import com.chat.uikit.search.SearchUserActivity;

import friend.FriendModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs the user search for its screen; the screen is held weakly so a closed screen can be freed.
 */
public final class SearchUserPresenter {
    public final Reference<SearchUserActivity> viewRef;

    public SearchUserPresenter(SearchUserActivity view) {
        this.viewRef = new WeakReference<>(view);
    }

    /** Asks the app server for the user whose phone or uid is keyword; the screen lists the answer. */
    public void searchUser(String keyword) {
        FriendModel.instance.searchUser(keyword, new CallbackHandler(this, 0));
    }
}
