/*
 * Video content of type 5 that adds a cover, the cover's local path, a duration and a file size to
 * the media file's url and local path.
 */
package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WKVideoContent extends WKMediaMessageContent {
    public String coverLocalPath;
    /** Where the cover image was uploaded (empty until then). */
    public String cover = "";
    /** Length in seconds. */
    public long second;
    /** File size in bytes. */
    public long size;

    public WKVideoContent() {
        type = 5;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        super.encodeFields(json);
        json.put("coverLocalPath", coverLocalPath).put("cover", cover).put("second", second).put("size", size);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        super.decodeFields(json);
        // The null fallback keeps an unset cover path null across a round trip: put with a null
        // value stores no key, and a missing key reads back as null, not as an empty string.
        coverLocalPath = json.optString("coverLocalPath", null);
        cover = json.optString("cover");
        second = json.optLong("second");
        size = json.optLong("size");
    }

    @Override
    public String getDisplayContent() {
        return "[视频]";
    }
}
