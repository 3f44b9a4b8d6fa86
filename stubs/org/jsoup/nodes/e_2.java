// Stand-in for a shortened jsoup piece: a CDATA node; R() is its text.
package org.jsoup.nodes;

public class e_2 extends CDataNode implements n_2 {
    public e_2(String text) {
        super(text);
    }

    public String R() {
        return getWholeText();
    }
}
