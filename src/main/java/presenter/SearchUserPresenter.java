package presenter;

import com.chat.uikit.search.SearchUserActivity;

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
}
