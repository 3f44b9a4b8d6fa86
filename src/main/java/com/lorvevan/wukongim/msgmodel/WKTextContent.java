/*
 * Plain text content of type 1, stored under the JSON key "content". Decoding JSON without that
 * key gives an empty string, and the preview is the text itself.
 */
package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WKTextContent extends WKMessageContent {
    public String content;

    public WKTextContent() {
        type = 1;
    }

    public WKTextContent(String content) {
        this();
        this.content = content;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        json.put("content", content);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        content = json.optString("content");
    }

    @Override
    public String getDisplayContent() {
        return content;
    }
}
