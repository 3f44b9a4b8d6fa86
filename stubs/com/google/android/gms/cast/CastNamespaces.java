// Stand-in for a shortened Google Cast piece: the characters a Cast message namespace may hold unencoded.
package com.google.android.gms.cast;

import java.util.regex.Pattern;

public final class CastNamespaces {
    /** A namespace made only of these characters needs no percent-encoding. */
    public static final Pattern NAMESPACE_PATTERN = Pattern.compile("[A-Za-z0-9_.:-]*");

    private CastNamespaces() {
    }
}
