// Stand-in for Google Play services' API client connection under a short name: connects its client.
package app.apiclient;

import com.google.android.gms.common.api.ApiClient;

public class ClientConnection {
    public final ApiClient client;

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    public void connect() {
        client.connected = true;
    }
}
