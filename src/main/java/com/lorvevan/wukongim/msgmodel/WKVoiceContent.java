/*
 * Voice content of type 4: a media file plus its length and waveform.
 */
package com.lorvevan.wukongim.msgmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class WKVoiceContent extends WKMediaMessageContent {
    /** Length in seconds. */
    public int timeTrad;
    /** Base64 of the level samples. */
    public String waveform;

    public WKVoiceContent() {
        type = 4;
    }

    /**
     * Builds a voice message for a local recording; url stays empty until something sets it.
     */
    public WKVoiceContent(String localPath, int timeTrad) {
        this();
        this.localPath = localPath;
        this.timeTrad = timeTrad;
    }

    @Override
    protected void encodeFields(JSONObject json) throws JSONException {
        super.encodeFields(json);
        json.put("timeTrad", timeTrad).put("waveform", waveform);
    }

    @Override
    protected void decodeFields(JSONObject json) {
        super.decodeFields(json);
        timeTrad = json.optInt("timeTrad");
        // As with the video cover path, a null waveform is written as no key and read back as null
        // rather than an empty string.
        waveform = json.optString("waveform", null);
    }

    @Override
    public String getDisplayContent() {
        return "[语音]";
    }
}
