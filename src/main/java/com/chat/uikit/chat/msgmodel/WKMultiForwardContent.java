/*
 * A message content of type 11 that bundles other messages. encodeFields writes each message as an
 * object holding from_uid and the message content's own encoding under "payload". decodeFields
 * reverses this, using the payload's "type" to rebuild each content through MsgDbManager. Only the
 * sender, the type and the content survive a round trip.
 */
package com.chat.uikit.chat.msgmodel;

import com.lorvevan.wukongim.db.MsgDbManager;
import com.lorvevan.wukongim.entity.WKMsg;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Several messages forwarded together as one: each with its sender and its content. */
public class WKMultiForwardContent extends WKMessageContent {
    public List<WKMsg> msgList = new ArrayList<>();

    public WKMultiForwardContent() {
        type = 11;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        JSONArray msgs = new JSONArray();
        for (WKMsg msg : msgList) {
            // Each message needs a non-null content, because encodeMsg is called on it.
            msgs.put(new JSONObject().put("from_uid", msg.fromUID).put("payload", msg.baseContentMsgModel.encodeMsg()));
        }
        json.put("msgs", msgs);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        JSONArray msgs = json.optJSONArray("msgs");
        // A missing "msgs" array leaves msgList empty.
        for (int i = 0; msgs != null && i < msgs.length(); i++) {
            JSONObject entry = msgs.optJSONObject(i);
            JSONObject payload = entry.optJSONObject("payload");
            WKMsg msg = new WKMsg();
            msg.fromUID = entry.optString("from_uid");
            // The type defaults to 0 when the payload has no "type".
            msg.type = payload.optInt("type");
            msg.baseContentMsgModel = MsgDbManager.decodeContent(msg.type, payload.toString());
            // Entries are appended, so decoding into an instance whose list already has messages
            // adds to them.
            msgList.add(msg);
        }
    }

    @Override
    public String getDisplayContent() {
        return "[聊天记录]";
    }
}
