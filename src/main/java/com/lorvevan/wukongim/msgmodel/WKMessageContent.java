/*
 * Base message content. encodeMsg writes type, then the subclass's keys through encodeFields, then
 * the shared mention, reply and entities blocks, and decodeMsg reads them back in the same order
 * through decodeFields. Subclasses set type in their constructors and fill in only the two hooks.
 */
package com.lorvevan.wukongim.msgmodel;

import com.lorvevan.wukongim.entity.WKMentionInfo;
import com.lorvevan.wukongim.entity.WKReply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The payload of a message. Subclasses add their own fields to the JSON that is stored and sent. */
public class WKMessageContent {
    public int type;
    public int mentionAll;
    public WKMentionInfo mentionInfo;
    public WKReply reply;
    public List<WKMsgEntity> entities;

    /** The JSON of this content, with the common fields. */
    public JSONObject encodeMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            encodeFields(json);
            // The mention block is written when everyone is mentioned or a uid list exists; for
            // example, mentionAll 0 with uids [a] gives {"all":0,"uids":["a"]}.
            if (mentionAll == 1 || (mentionInfo != null && mentionInfo.uids != null)) {
                JSONObject mention = new JSONObject().put("all", mentionAll);
                if (mentionInfo != null && mentionInfo.uids != null) {
                    mention.put("uids", new JSONArray(mentionInfo.uids));
                }
                json.put("mention", mention);
            }
            if (reply != null) {
                json.put("reply", new JSONObject().put("message_id", reply.message_id));
            }
            if (entities != null && !entities.isEmpty()) {
                JSONArray array = new JSONArray();
                for (WKMsgEntity entity : entities) {
                    array.put(entity.encode());
                }
                json.put("entities", array);
            }
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and encodeMsg needs no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Reads this content back from the JSON that {@link #encodeMsg()} wrote. */
    public WKMessageContent decodeMsg(JSONObject json) {
        // type is not read back; it comes from the subclass constructor, so the caller must choose
        // the subclass for the JSON first.
        decodeFields(json);
        JSONObject mention = json.optJSONObject("mention");
        // Absent blocks leave mentionAll, mentionInfo, reply and entities as they were, while a
        // present uid list replaces mentionInfo with a fresh list.
        if (mention != null) {
            mentionAll = mention.optInt("all");
            JSONArray uids = mention.optJSONArray("uids");
            if (uids != null) {
                mentionInfo = new WKMentionInfo();
                mentionInfo.uids = new ArrayList<>();
                for (int i = 0; i < uids.length(); i++) {
                    mentionInfo.uids.add(uids.optString(i));
                }
            }
        }
        JSONObject replyJson = json.optJSONObject("reply");
        if (replyJson != null) {
            reply = new WKReply();
            reply.message_id = replyJson.optString("message_id");
        }
        JSONArray array = json.optJSONArray("entities");
        if (array != null) {
            entities = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                entities.add(WKMsgEntity.decode(array.optJSONObject(i)));
            }
        }
        // Returns the same object, so a new instance can be built and decoded in one expression.
        return this;
    }

    /**
     * Does nothing by default; subclasses put their own keys here.
     */
    protected void encodeFields(JSONObject json) throws JSONException {
    }

    protected void decodeFields(JSONObject json) {
    }

    /** The text shown for this content in lists and previews. */
    public String getDisplayContent() {
        return "[未知消息]";
    }
}
