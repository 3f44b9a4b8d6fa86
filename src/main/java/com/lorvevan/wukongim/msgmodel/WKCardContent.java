/*
 * Card content of type 8 that carries a uid and a name under the JSON keys "uid" and "name".
 * Missing keys decode as empty strings, and the preview is the fixed card label followed by the
 * name.
 */
package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

/** A user's card sent into a chat: the user's id and name. */
public class WKCardContent extends WKMessageContent {
    public String uid;
    public String name;

    public WKCardContent() {
        type = 8;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("name", name);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        uid = json.optString("uid");
        name = json.optString("name");
    }

    @Override
    public String getDisplayContent() {
        return "[名片] " + name;
    }
}
