// Stand-in for a shortened jsoup piece (NodeVisitor): called on entering and on leaving each node of a walk.
package app.select;

import org.jsoup.nodes.VisitableNode;

public interface NodeTextVisitor {
    void appendNodeText(int depth, VisitableNode node);

    void appendNodeSpace(int depth, VisitableNode node);
}
