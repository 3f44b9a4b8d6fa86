package com.lorvevan.wukongim.interfaces;

/** Receives the IM server address; an empty ip means none was found. */
public interface IGetSocketIpAndPortListener {
    void onGetSocketIpAndPort(String ip, int port);
}
