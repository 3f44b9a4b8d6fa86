package lookup;

import java.util.HashMap;

import cn.txjdsk.tongxin.R;

/** The UI kit's data-binding layouts by their root tag. */
public final class LayoutIdMap {
    public static final HashMap<String, Integer> keys = new HashMap<>(1);

    static {
        keys.put("layout/act_chat_layout_0", R.layout.act_chat_layout);
    }

    private LayoutIdMap() {
    }
}
