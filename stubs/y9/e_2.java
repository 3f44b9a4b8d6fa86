// Stand-in for a shortened ZXing piece: the global-histogram binarizer, ZXing's own.
package y9;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;

public class e_2 extends GlobalHistogramBinarizer {
    public e_2(LuminanceSource source) {
        super(source);
    }
}
