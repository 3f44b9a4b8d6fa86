// Stand-in for a shortened MiPush SDK piece (a push service): a packet of the push connection, its header and payload.
package com.xiaomi.push;

public class x1_2 {
    /** The packet's header. */
    public final Header a = new Header();
    /** The payload. */
    public byte[] c = new byte[0];
    private String id;
    private String userId;

    public static class Header {
        /** Command, e.g. "PING", "BIND", "SECMSG". */
        public String o;
        /** Sub-command, e.g. "CONF" for a SYNC. */
        public String q;
        /** Channel id; 0 for connection-level commands. */
        public int g;
        /** Whether the packet reports an error, with its code and text. */
        public boolean x;
        public int y;
        public String A;
    }

    /** Sets the channel id. */
    public void d(int chid) {
        a.g = chid;
    }

    /** Sets command and sub-command. */
    public void g(String command, String subCommand) {
        a.o = command;
        a.q = subCommand;
    }

    /** Sets the packet id. */
    public void f(String packetId) {
        id = packetId;
    }

    /** Sets the user id (null keeps it) and the payload. */
    public void h(String user, byte[] payload) {
        if (user != null) {
            userId = user;
        }
        c = payload == null ? new byte[0] : payload;
    }

    public String l() {
        return id;
    }

    public String m() {
        return userId;
    }

    /** The payload as the client reads it; the stand-in's connection does not encrypt it. */
    public byte[] i(String security) {
        return c;
    }

    /** The sub-command the payload belongs to. */
    public String j() {
        return a.q;
    }
}
