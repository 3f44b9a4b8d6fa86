// Stand-in for a shortened jsoup piece: an element (flags.value holds its tag's flags, 4 = formats as a block).
package org.jsoup.nodes;

import org.jsoup.internal.StringUtil;

public class VisitableElement extends Element implements VisitableNode {
    public static final class Flags {
        public int value;
    }

    public final Flags flags = new Flags();

    public VisitableElement(String tagName) {
        super(tagName);
        if (tag().formatAsBlock()) {
            flags.value |= 4;
        }
    }

    /** Whether the element's normal name is the given one. */
    public boolean nameIs(String name) {
        return normalName().equals(name);
    }

    /** Appends the text node's text, whitespace collapsed unless an ancestor keeps it. */
    public static void appendNormalisedText(StringBuilder sb, VisitableTextNode text) {
        String whole = text.getWholeText();
        Node parent = text.parent();
        if (parent instanceof Element && ((Element) parent).tag().preserveWhitespace()) {
            sb.append(whole);
        } else {
            StringUtil.appendNormalisedWhitespace(sb, whole, VisitableTextNode.lastCharIsWhitespace(sb));
        }
    }
}
