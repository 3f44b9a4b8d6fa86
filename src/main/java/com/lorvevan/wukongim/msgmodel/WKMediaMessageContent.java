package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

/** Content with a file: localPath is the file here, url where it was uploaded (empty until then). */
public class WKMediaMessageContent extends WKMessageContent {
    public String localPath = "";
    public String url = "";

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        json.put("url", url);
        json.put("localPath", localPath);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        url = json.optString("url");
        localPath = json.optString("localPath");
    }
}
