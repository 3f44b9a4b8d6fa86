// Stand-in for a shortened jsoup piece: a data node (script or style content); R() is its data.
package org.jsoup.nodes;

public class d_2 extends DataNode implements n_2 {
    public d_2(String data) {
        super(data);
    }

    public String R() {
        return getWholeData();
    }
}
