package com.lorvevan.wukongim.manager;

import app.click.MultiTask;
import com.lorvevan.wukongim.interfaces.IGetIpAndPort;
import com.lorvevan.wukongim.message.WKConnection;

/**
 * Connects to the IM server. Its address comes from the app (which asks its HTTP API for
 * tcp_addr) through the listener given to addOnGetIpAndPortListener.
 */
public class ConnectionManager extends BaseManager {
    private IGetIpAndPort getIpAndPort;
    private ICheckThreadBack connectedListener;

    /** Receives the server address; an empty ip means there is none. */
    public interface IRequestIP {
        void onResult(String ip, int port);
    }

    public void addOnGetIpAndPortListener(IGetIpAndPort listener) {
        getIpAndPort = listener;
    }

    /** listener runs on the main thread each time the connection is made (the app syncs then). */
    public void addOnConnectedListener(ICheckThreadBack listener) {
        connectedListener = listener;
    }

    public void connected() {
        ICheckThreadBack listener = connectedListener;
        if (listener != null) {
            runOnMainThread(listener);
        }
    }

    public void connection() {
        WKConnection.getInstance().connect();
    }

    public void disconnect() {
        WKConnection.getInstance().disconnect();
    }

    /** Asks the app for the server address on the main thread and hands it to back there. */
    public void getIpAndPort(IRequestIP back) {
        IGetIpAndPort provider = getIpAndPort;
        if (provider == null) {
            runOnMainThread(() -> back.onResult("", 0));
            return;
        }
        runOnMainThread(() -> provider.getIP((ip, port) ->
                runOnMainThread(new MultiTask(this, back, (ip == null ? "" : ip) + ":" + port, 6))));
    }

    /** Splits address "host:port" for back; a missing host or port gives ("", 0). */
    public static void deliverAddress(ConnectionManager manager, IRequestIP back, String address) {
        int colon = address == null ? -1 : address.lastIndexOf(':');
        String ip = colon > 0 ? address.substring(0, colon) : "";
        int port = 0;
        try {
            port = colon > 0 ? Integer.parseInt(address.substring(colon + 1)) : 0;
        } catch (NumberFormatException ignored) {
            // A port that is not a number counts as none.
        }
        if (ip.isEmpty() || port <= 0) {
            back.onResult("", 0);
        } else {
            back.onResult(ip, port);
        }
    }
}
