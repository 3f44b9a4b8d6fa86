// Stand-in for a shortened ZXing piece: a multi-format reader keeping its hints (hints, null until setHints() sets them).
package com.google.zxing;

import java.util.Map;

public class HintedMultiFormatReader {
    public Map<DecodeHintType, ?> hints;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean ready;

    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        reader.setHints(hints);
        ready = true;
    }

    public Result decodeWithState(BinaryBitmap bitmap) throws NotFoundException {
        if (!ready) {
            setHints(null);
        }
        return reader.decodeWithState(bitmap);
    }

    public void reset() {
        reader.reset();
    }
}
