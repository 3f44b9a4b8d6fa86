/*
 * Constant arrays of attribute ids. The primary, secondary and fallback arrays hold the same three
 * ids, and the array contents can still be written.
 */
package app.theme.attrs;

public abstract class ThemeAttributes {
    public static final int[] primaryAttrs = new int[]{2130968668, 2130968669, 2130969162};
    public static final int[] secondaryAttrs = new int[]{2130968668, 2130968669, 2130969162};
    public static final int[] pairAttrs = new int[]{2130968630, 2130968647};
    public static final int[] tertiaryAttrs = new int[]{2130969700, 2130969701, 2130969702};
    public static final int[] fallbackAttrs = new int[]{2130968668, 2130968669, 2130969162};
}
