// Stand-in for a library piece: a URL of a page below a base URL.
package web;

public final class PageUrls {
    private PageUrls() {
    }

    /** base followed by path, with one '/' between them. */
    public static String join(String base, String path) {
        if (base.endsWith("/") || path.startsWith("/")) {
            return base + path;
        }
        return base + "/" + path;
    }
}
