package binding;

import java.util.HashMap;

/** The app module's own data-binding layouts by their root tag: it has none of its own. */
public final class LayoutIdLookup {
    public static final HashMap<String, Integer> keys = new HashMap<>(0);

    private LayoutIdLookup() {
    }
}
