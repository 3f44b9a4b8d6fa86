package com.lorvevan.wukongim.msgmodel;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;

public class WKImageContent extends WKMediaMessageContent {
    public int width;
    public int height;

    public WKImageContent() {
        type = 2;
    }

    /** An image of the file at localPath, with the width and height that its header gives (0 where it cannot be read). */
    public WKImageContent(String localPath) {
        this();
        this.localPath = localPath;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(localPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            // An unreadable file leaves the size unknown.
        }
        width = Math.max(bounds.outWidth, 0);
        height = Math.max(bounds.outHeight, 0);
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
