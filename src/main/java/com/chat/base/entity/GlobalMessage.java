package com.chat.base.entity;

import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import java.util.Map;

import org.json.JSONObject;

/**
 * A message found by the server's search: where it sits (channel, seq) and its payload.
 */
public class GlobalMessage {
    private long message_seq;
    private String client_msg_no;
    private String from_uid;
    private GlobalChannel channel;
    private Map<String, Object> payload;
    private long timestamp;

    public long getMessage_seq() {
        return message_seq;
    }

    public String getClient_msg_no() {
        return client_msg_no;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public GlobalChannel getChannel() {
        return channel;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The payload's content type (1 text, 8 card, ...); 0 without a payload. */
    public int getContentType() {
        Object type = payload == null ? null : payload.get("type");
        return type instanceof Number ? ((Number) type).intValue() : 0;
    }

    /** The text content as the search returned it, with its highlight markup. */
    public String getHtmlText() {
        return getHtmlWithField("content");
    }

    /** A payload field as the search returned it, with its highlight markup; "" when absent. */
    public String getHtmlWithField(String field) {
        Object value = payload == null ? null : payload.get(field);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The payload decoded as the IM content of its type (1 text, 2 image, 4 voice, 5 video, 8 card, other
     * types as plain content); null when there is no payload.
     */
    public WKMessageContent getMessageModel() {
        if (payload == null) return null;
        JSONObject json = new JSONObject(payload);
        return MsgDbManager.decodeContent(json.optInt("type"), json.toString());
    }

    public static class GlobalChannel {
        private String channel_id;
        private byte channel_type;
        private String channel_name;

        public String getChannel_id() {
            return channel_id;
        }

        public byte getChannel_type() {
            return channel_type;
        }

        /** The channel's name as the search returned it, with its highlight markup. */
        public String getHtmlName() {
            return channel_name == null ? "" : channel_name;
        }
    }
}
