package chat;

/**
 * The chat screen that the chat's rows, menus and links belong to.
 */
public interface ChatContext {
}
