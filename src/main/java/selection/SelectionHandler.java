package selection;

import java.util.ArrayList;

/**
 * Receives the items chosen in a selection dialog.
 */
public interface SelectionHandler {
    void apply(ArrayList list);
}
