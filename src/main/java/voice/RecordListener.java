package voice;

/**
 * Marks the object that follows a voice recording of the chat screen.
 */
public interface RecordListener {
}
