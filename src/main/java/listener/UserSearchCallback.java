package listener;

import com.chat.uikit.search.SearchUserEntity;

/**
 * Receives the outcome of a user search: code 200 with the found entry, else the failure message.
 */
public interface UserSearchCallback {
    void onSearchResult(int code, String message, SearchUserEntity entity);
}
