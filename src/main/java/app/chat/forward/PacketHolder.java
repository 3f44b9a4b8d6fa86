package app.chat.forward;

import java.util.ArrayList;
import java.util.List;

/**
 * Either form keeps text, flag and source; only the list form has items.
 */
public final class PacketHolder {
    public final androidx.activity.ComponentActivity source;
    public final byte flag;
    public final long timestamp;
    public final List items;
    public final boolean valid;
    public final String text;

    public PacketHolder(androidx.activity.ComponentActivity activity, String url, byte type, long startTime, boolean valid) {
        this.text = url;
        this.flag = type;
        this.timestamp = startTime;
        this.source = activity;
        this.valid = valid;
        // This form has no item list, so callers must handle null items.
        this.items = null;
    }

    public PacketHolder(androidx.activity.ComponentActivity activity, String url, byte pos, ArrayList items) {
        this.text = url;
        this.flag = pos;
        // The list form has no start time and is always valid.
        this.timestamp = 0L;
        this.source = activity;
        this.valid = true;
        this.items = items;
    }
}
