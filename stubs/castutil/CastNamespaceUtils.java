// Stand-in for a shortened Google Cast piece: the checks on a Cast message namespace.
package castutil;

import java.util.regex.Pattern;

public final class CastNamespaceUtils {
    /** A namespace made only of these characters needs no percent-encoding. */
    public static final Pattern NAMESPACE_PATTERN = Pattern.compile("[A-Za-z0-9_.:-]*");

    private CastNamespaceUtils() {
    }

    /** A namespace is "urn:x-cast:" followed by a non-empty name, 128 characters at most. */
    public static void validateNamespace(String namespace) {
        if (namespace == null || namespace.isEmpty()) {
            throw new IllegalArgumentException("Namespace cannot be null or empty");
        }
        if (namespace.length() > 128) {
            throw new IllegalArgumentException("Invalid namespace length");
        }
        if (!namespace.startsWith("urn:x-cast:")) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\"");
        }
        if (namespace.length() == "urn:x-cast:".length()) {
            throw new IllegalArgumentException("Namespace must begin with the prefix \"urn:x-cast:\" and have non-empty suffix");
        }
    }
}
