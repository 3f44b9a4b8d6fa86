package app.chat.forward;

import java.util.ArrayList;

/**
 * Receives the list of items a selection produced.
 */
public interface ResultListener {
    void onResult(ArrayList items);
}
