// Stand-in for a shortened UI-kit piece: receives the chats picked on the choose-chat screen.
package l5;

import java.util.ArrayList;

public interface m_2 {
    void onChooseResult(ArrayList<?> chosen);
}
