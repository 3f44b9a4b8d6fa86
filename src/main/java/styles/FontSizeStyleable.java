package styles;

import cn.txjdsk.tongxin.R;

/** The attributes FontSizeView reads from its layout, indexed as R.styleable.FontSizeView_* are. */
public final class FontSizeStyleable {
    public static final int[] FONT_SIZE_VIEW = R.styleable.FontSizeView;

    private FontSizeStyleable() {
    }
}
