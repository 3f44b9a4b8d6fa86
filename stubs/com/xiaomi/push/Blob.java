// Stand-in for a MiPush SDK piece (a push service): a blob of the push connection (a packet: its header and payload).
package com.xiaomi.push;

public class Blob {
    /** The packet's header. */
    public final Header header = new Header();
    /** The payload. */
    public byte[] payload = new byte[0];
    private String id;
    private String userId;

    public static class Header {
        /** Command, e.g. "PING", "BIND", "SECMSG". */
        public String command;
        /** Sub-command, e.g. "CONF" for a SYNC. */
        public String subCommand;
        /** Channel id; 0 for connection-level commands. */
        public int channelId;
        /** Whether the packet reports an error, with its code and text. */
        public boolean hasError;
        public int errorCode;
        public String errorText;
    }

    /** Sets the channel id. */
    public void setChannelId(int chid) {
        header.channelId = chid;
    }

    /** Sets command and sub-command. */
    public void setCommand(String command, String subCommand) {
        header.command = command;
        header.subCommand = subCommand;
    }

    /** Sets the packet id. */
    public void setPacketId(String packetId) {
        id = packetId;
    }

    /** Sets the user id (null keeps it) and the payload. */
    public void setPayload(String user, byte[] payload) {
        if (user != null) {
            userId = user;
        }
        this.payload = payload == null ? new byte[0] : payload;
    }

    public String getPacketId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    /** The payload as the client reads it; the stand-in's connection does not encrypt it. */
    public byte[] readPayload(String security) {
        return payload;
    }

    /** The sub-command the payload belongs to. */
    public String getSubCommand() {
        return header.subCommand;
    }
}
