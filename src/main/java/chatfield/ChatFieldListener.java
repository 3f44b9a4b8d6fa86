package chatfield;

/**
 * Told which text was picked from a message row's menu.
 */
public interface ChatFieldListener {
    void onTextSelected(String text);
}
