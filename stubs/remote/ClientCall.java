// Stand-in for a shortened Google Play services piece: a call run against a connected client.
package remote;

public interface ClientCall {
    void accept(Object client, Object completion) throws android.os.RemoteException;
}
