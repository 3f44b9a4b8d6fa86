// Stand-in for a shortened jsoup piece: a data node (script or style content) that text visitors are handed.
package org.jsoup.nodes;

public class VisitableDataNode extends DataNode implements VisitableNode {
    public VisitableDataNode(String data) {
        super(data);
    }
}
