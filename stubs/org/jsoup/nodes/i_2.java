// Stand-in for a shortened jsoup piece: an element (d.d holds its tag's flags, 4 = formats as a block).
package org.jsoup.nodes;

import org.jsoup.internal.StringUtil;

public class i_2 extends Element implements n_2 {
    public static final class Flags {
        public int d;
    }

    public final Flags d = new Flags();

    public i_2(String tagName) {
        super(tagName);
        if (tag().formatAsBlock()) {
            d.d |= 4;
        }
    }

    /** Whether the element's normal name is the given one. */
    public boolean C(String name) {
        return normalName().equals(name);
    }

    /** The next sibling node, or null. */
    public Node E() {
        return nextSibling();
    }

    /** Appends the text node's text, whitespace collapsed unless an ancestor keeps it. */
    public static void S(StringBuilder sb, u_2 text) {
        String whole = text.getWholeText();
        Node parent = text.parent();
        if (parent instanceof Element && ((Element) parent).tag().preserveWhitespace()) {
            sb.append(whole);
        } else {
            StringUtil.appendNormalisedWhitespace(sb, whole, u_2.U(sb));
        }
    }
}
