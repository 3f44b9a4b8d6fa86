// Stand-in for jsoup's query parser as the merged selector code calls it: an evaluator whose state can be reset.
package app.select;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

public final class SelectorParser {
    private final String query;
    private Evaluator evaluator;

    private SelectorParser(String query) {
        this.query = query;
        this.evaluator = QueryParser.parse(query);
    }

    public static SelectorParser parse(String query) {
        return new SelectorParser(query);
    }

    /** Drops what the evaluator remembered from earlier matches by parsing the query anew. */
    public void reset() {
        evaluator = QueryParser.parse(query);
    }

    public boolean matches(Element root, Element element) {
        return evaluator.matches(root, element);
    }
}
