package cmd;

/**
 * A server command that came in with the offline message sync, as the "cmd" table keeps it.
 */
public class SyncCmd {
    public String clientMsgNo;
    public String createdAt;
    public String messageId;
    public int messageSeq;
    public long timestamp;
    public String cmd;
    public String sign;
    /** The command's parameters as JSON text, or null. */
    public String param;
}
