/*
 * Predicate over a raw HashMap; returns true when the map is accepted.
 */
package app.chat.forward;

import java.util.HashMap;

public interface HashFilter {
    boolean accept(HashMap map);
}
