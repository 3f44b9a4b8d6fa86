// Stand-in for a shortened Glide piece: the model cache, a least-recently-used cache of at most a given number of entries.
package d3;

import androidx.camera.camera2.internal.g0_2;

public class q_2 extends g0_2 {
    public q_2(long maxSize) {
        super(maxSize);
    }
}
