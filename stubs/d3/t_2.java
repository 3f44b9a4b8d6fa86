// Stand-in for a shortened Glide piece: a model loader.
package d3;

import z2.h_2;

public interface t_2 {
    /** Whether this loader can load model. */
    boolean a(Object model);

    /** The load data of model at width x height, or null. */
    s_2 b(Object model, int width, int height, h_2 options);
}
