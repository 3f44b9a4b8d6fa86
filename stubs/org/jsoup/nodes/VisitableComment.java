// Stand-in for a shortened jsoup piece: a comment node that text visitors are handed.
package org.jsoup.nodes;

public class VisitableComment extends Comment implements VisitableNode {
    public VisitableComment(String data) {
        super(data);
    }
}
