package com.lorvevan.wukongim.msgmodel;

import org.json.JSONObject;

/** A marked range of a message's text, such as a mention or a link. */
public class WKMsgEntity {
    public int offset;
    public int length;
    public String type;
    public String value;

    JSONObject encode() throws org.json.JSONException {
        return new JSONObject().put("offset", offset).put("length", length).put("type", type).put("value", value);
    }

    static WKMsgEntity decode(JSONObject json) {
        WKMsgEntity entity = new WKMsgEntity();
        entity.offset = json.optInt("offset");
        entity.length = json.optInt("length");
        entity.type = json.optString("type");
        entity.value = json.optString("value");
        return entity;
    }
}
