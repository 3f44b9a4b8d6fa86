package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WKImageContent extends WKMediaMessageContent {
    public int width;
    public int height;

    public WKImageContent() {
        type = 2;
    }

    public WKImageContent(String localPath) {
        this();
        this.localPath = localPath;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        super.encodeFields(json);
        json.put("width", width).put("height", height);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        super.decodeFields(json);
        width = json.optInt("width");
        height = json.optInt("height");
    }

    @Override
    public String getDisplayContent() {
        return "[图片]";
    }
}
