package helper;

import java.util.ArrayList;

/**
 * Holds the message contents being forwarded while the user picks where they go.
 */
public final class ForwardHelper {
    public static final ForwardHelper instance = new ForwardHelper();

    /** The contents to forward; null when nothing is being forwarded. */
    public ArrayList<?> msgContentList;

    private ForwardHelper() {
    }
}
