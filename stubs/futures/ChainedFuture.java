// Stand-in for a CameraX internal under a short name: a chain of future steps (its completer).
package futures;

import androidx.concurrent.futures.j_2;

public final class ChainedFuture {
    public j_2 completer;

}
