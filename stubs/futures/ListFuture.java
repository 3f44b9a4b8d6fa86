// Stand-in for a CameraX internal under a short name: a future of the results of a list of futures (its completer).
package futures;

import androidx.concurrent.futures.j_2;

public final class ListFuture {
    public j_2 completer;
}
