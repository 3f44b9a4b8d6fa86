// Stand-in for a shortened jsoup piece: a comment node; R() is its data.
package org.jsoup.nodes;

public class c_2 extends Comment implements n_2 {
    public c_2(String data) {
        super(data);
    }

    public String R() {
        return getData();
    }
}
