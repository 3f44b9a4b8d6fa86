package com.chat.base.entity;

import com.lorvevan.wukongim.msgmodel.WKImageContent;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;
import com.lorvevan.wukongim.msgmodel.WKTextContent;
import com.lorvevan.wukongim.msgmodel.WKVideoContent;
import com.lorvevan.wukongim.msgmodel.WKVoiceContent;

import java.util.Map;

import org.json.JSONObject;

/**
 * A message found by the server's search: where it sits (channel, seq) and its payload.
 */
public class GlobalMessage {
    private long message_seq;
    private GlobalChannel channel;
    private Map<String, Object> payload;

    public long getMessage_seq() {
        return message_seq;
    }

    public GlobalChannel getChannel() {
        return channel;
    }

    /**
     * The payload decoded as the IM content of its type (1 text, 2 image, 4 voice, 5 video, other
     * types as plain content); null when there is no payload.
     */
    public WKMessageContent getMessageModel() {
        if (payload == null) return null;
        JSONObject json = new JSONObject(payload);
        int type = json.optInt("type");
        WKMessageContent content;
        switch (type) {
            case 1:
                content = new WKTextContent();
                break;
            case 2:
                content = new WKImageContent();
                break;
            case 4:
                content = new WKVoiceContent();
                break;
            case 5:
                content = new WKVideoContent();
                break;
            default:
                content = new WKMessageContent();
                content.type = type;
        }
        return content.decodeMsg(json);
    }

    public static class GlobalChannel {
        private String channel_id;
        private byte channel_type;

        public String getChannel_id() {
            return channel_id;
        }

        public byte getChannel_type() {
            return channel_type;
        }
    }
}
