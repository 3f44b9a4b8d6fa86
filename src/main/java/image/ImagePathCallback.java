package image;

import java.util.ArrayList;

/**
 * Receives the image files an edit or a pick produced.
 */
public interface ImagePathCallback {
    void returnImagePath(ArrayList files);
}
