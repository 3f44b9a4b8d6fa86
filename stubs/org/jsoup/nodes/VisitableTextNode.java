// Stand-in for a shortened jsoup piece: a text node, and the check whether text so far ends in a space.
package org.jsoup.nodes;

public class VisitableTextNode extends TextNode implements VisitableNode {
    public VisitableTextNode(String text) {
        super(text);
    }

    public static boolean lastCharIsWhitespace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }
}
