// Stand-in for a CameraX internal under a short name: a function from a value to a future.
package futures;

import com.google.common.util.concurrent.t0_2;

public interface AsyncTransform<I, O> {
    t0_2 apply(I input) throws Exception;
}
