/*
 * Message content for GIF stickers: it adds format, width and height to the inherited media JSON
 * and shows as a fixed label, whatever those fields hold.
 */
package sticker;

import com.lorvevan.wukongim.msgmodel.WKMediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GIF sent as a sticker: its file, format and size.
 */
public class GifContent extends WKMediaMessageContent {
    public String format;
    public int width;
    public int height;

    public GifContent() {
        type = 3;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        // super runs first, so the inherited media fields are written next to these three keys.
        super.encodeFields(json);
        json.put("format", format).put("width", width).put("height", height);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        super.decodeFields(json);
        // The opt getters give "" or 0 for a missing key instead of throwing, so a payload without
        // width decodes with width 0.
        format = json.optString("format");
        width = json.optInt("width");
        height = json.optInt("height");
    }

    @Override
    public String getDisplayContent() {
        return "[GIF]";
    }
}
