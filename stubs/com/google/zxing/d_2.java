// Stand-in for a shortened ZXing piece: a multi-format reader keeping its hints (b, null until c() sets them).
package com.google.zxing;

import java.util.Map;

public class d_2 {
    public Map<DecodeHintType, ?> b;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean ready;

    public void c(Map<DecodeHintType, ?> hints) {
        this.b = hints;
        reader.setHints(hints);
        ready = true;
    }

    public h_2 b(a bitmap) throws NotFoundException {
        if (!ready) {
            c(null);
        }
        return new h_2(reader.decodeWithState(bitmap.a));
    }

    public void reset() {
        reader.reset();
    }
}
