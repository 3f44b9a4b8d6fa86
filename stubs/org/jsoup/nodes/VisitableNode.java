// Stand-in for a shortened jsoup piece: the node type that text visitors are handed.
package org.jsoup.nodes;

public interface VisitableNode {
}
