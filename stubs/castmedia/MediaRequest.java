// Stand-in for a shortened Cast framework piece: a request a remote media client queues (kind 0 toggles play and pause).
package castmedia;

public class MediaRequest {
    public final Object client;
    public final int kind;

    public MediaRequest(Object client, int kind) {
        this.client = client;
        this.kind = kind;
    }
}
