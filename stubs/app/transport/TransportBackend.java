// Stand-in for datatransport's CCT backend under a short name: its JSON encoder and read timeout.
package app.transport;

import com.google.firebase.encoders.DataEncoder;

public class TransportBackend {
    public final DataEncoder dataEncoder;
    /** Read timeout of an upload, in ms. */
    public final int readTimeout;

    public TransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
