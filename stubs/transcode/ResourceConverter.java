// Stand-in for a shortened Glide piece: a resource transcoder (Glide's ResourceTranscoder), turning one decoded resource into another.
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.b0_2;

public interface ResourceConverter {
    b0_2 transformResource(b0_2 resource, Options options);
}
