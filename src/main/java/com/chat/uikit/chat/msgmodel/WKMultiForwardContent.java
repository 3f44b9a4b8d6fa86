package com.chat.uikit.chat.msgmodel;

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
            msgs.put(new JSONObject().put("from_uid", msg.fromUID).put("payload", msg.baseContentMsgModel.encodeMsg()));
        }
        json.put("msgs", msgs);
    }

    @Override
    public String getDisplayContent() {
        return "[聊天记录]";
    }
}
