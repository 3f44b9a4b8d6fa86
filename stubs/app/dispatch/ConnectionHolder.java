// Stand-in for Google Play services' connection callbacks holder under a short name: the listener told of a failed connection.
package app.dispatch;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionHolder {
    public final GoogleApiClient.OnConnectionFailedListener listener;

    public ConnectionHolder(GoogleApiClient.OnConnectionFailedListener listener) {
        this.listener = listener;
    }
}
