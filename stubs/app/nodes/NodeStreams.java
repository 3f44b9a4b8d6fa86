// Stand-in for a jsoup piece under a short name: a stream of a node and its descendants of one type.
package app.nodes;

import java.util.stream.Stream;

import org.jsoup.nodes.Element;

public final class NodeStreams {
    private NodeStreams() {
    }

    public static <T extends Element> Stream<T> streamOf(Element root, Class<T> type) {
        return root.stream().filter(type::isInstance).map(type::cast);
    }
}
