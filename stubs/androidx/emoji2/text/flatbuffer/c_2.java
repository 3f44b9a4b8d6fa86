// Stand-in for a shortened piece (merged static helpers): close, substring and concatenation helpers.
package androidx.emoji2.text.flatbuffer;

public final class c_2 {
    public static void v(AutoCloseable closeable) throws Exception {
        if (closeable != null) {
            closeable.close();
        }
    }

    /** The text between the first {@code start} and the last {@code endTrim} characters. */
    public static String g(int endTrim, int start, String text) {
        return text.substring(start, text.length() - endTrim);
    }

    public static StringBuilder n(String first, String second) {
        return new StringBuilder(String.valueOf(first)).append(second);
    }
}
