// Stand-in for Google Play services' API client connection under a short name: connects its client.
package app.apiclient;

import com.google.android.gms.common.api.c_2;

public class ClientConnection {
    public final c_2 client;

    public ClientConnection(c_2 client) {
        this.client = client;
    }

    public void connect() {
        client.connected = true;
    }
}
