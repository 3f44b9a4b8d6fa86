// Stand-in for a shortened jsoup piece (NodeVisitor): called on entering and on leaving each node of a walk.
package cg;

import org.jsoup.nodes.n_2;

public interface u_2 {
    void appendNodeText(int depth, n_2 node);

    void appendNodeSpace(int depth, n_2 node);
}
