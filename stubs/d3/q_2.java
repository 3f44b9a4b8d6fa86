// Stand-in for a shortened Glide piece: the model cache, a least-recently-used cache of at most a given number of entries.
package d3;

import com.bumptech.glide.util.LruCache;

public class q_2 extends LruCache<Object, Object> {
    public q_2(long maxSize) {
        super(maxSize);
    }
}
