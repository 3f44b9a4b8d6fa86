package spans;

import java.util.regex.Pattern;

/** The pattern of a whole marked piece of text: a mention, "@name" followed by a space. */
public final class SpanPatterns {
    public static final SpanPatterns instance = new SpanPatterns();

    public final Object pattern = Pattern.compile("@[^\\s@]+\\s");

    private SpanPatterns() {
    }
}
