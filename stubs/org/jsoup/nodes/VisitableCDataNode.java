// Stand-in for a shortened jsoup piece: a CDATA node that text visitors are handed.
package org.jsoup.nodes;

public class VisitableCDataNode extends CDataNode implements VisitableNode {
    public VisitableCDataNode(String text) {
        super(text);
    }
}
