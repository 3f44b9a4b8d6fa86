// Stand-in for a shortened library piece: a URL of a page below a base URL.
package a0;

public final class l_2 {
    private l_2() {
    }

    /** base followed by path, with one '/' between them. */
    public static String i(String base, String path) {
        if (base.endsWith("/") || path.startsWith("/")) {
            return base + path;
        }
        return base + "/" + path;
    }
}
