package app.chat.forward;

import com.chat.base.entity.AppInfo;

import java.util.ArrayList;

/**
 * Receives a result in one of three forms: the list of items a selection produced, a request's
 * status code and message, or a status, message and the app info it loaded. Each implementer takes
 * the form its callers deliver; the others are not meant for it.
 */
public interface ResultListener {
    default void onResult(ArrayList items) {
        throw new UnsupportedOperationException();
    }

    default void onResult(int status, String msg) {
        throw new UnsupportedOperationException();
    }

    default void onResult(int status, String msg, AppInfo info) {
        throw new UnsupportedOperationException();
    }
}
