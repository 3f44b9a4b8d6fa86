// Stand-in for the UI kit's choose-chat result listener: receives the chats picked on the choose-chat screen.
package com.chat.uikit.chat;

import java.util.ArrayList;

public interface ChooseChatResultListener {
    void onChooseResult(ArrayList<?> chosen);
}
