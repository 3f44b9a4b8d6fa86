// Stand-in for a shortened jsoup piece: a text node, and the check whether text so far ends in a space.
package org.jsoup.nodes;

public class u_2 extends TextNode implements n_2 {
    public u_2(String text) {
        super(text);
    }

    public static boolean U(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }
}
