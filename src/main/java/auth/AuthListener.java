/*
 * Receives an authentication outcome: a readable error message or the user's info entity.
 */
package auth;

import com.chat.base.entity.UserInfoEntity;

public interface AuthListener {
    void onError(String message);
    void onUserInfo(UserInfoEntity info);
}
