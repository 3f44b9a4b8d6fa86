// Stand-in for a QR-scanning library piece under a short name: the decode hints for QR codes.
package tb;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class EncodeHintsHolder {
    /** QR codes only, trying harder, text in UTF-8. */
    public static final Map<DecodeHintType, Object> hints;

    static {
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        map.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints = Collections.unmodifiableMap(map);
    }

    private EncodeHintsHolder() {
    }
}
