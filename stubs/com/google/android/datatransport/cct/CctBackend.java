// Stand-in for datatransport's CCT backend under a short name: its JSON encoder and read timeout.
package com.google.android.datatransport.cct;

import com.google.firebase.encoders.DataEncoder;

public class CctBackend {
    public final DataEncoder dataEncoder;
    /** Read timeout of an upload, in ms. */
    public final int readTimeout;

    public CctBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
