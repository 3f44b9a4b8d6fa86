package com.lorvevan.wukongim.interfaces;

/** The app side that looks up the IM server address (its HTTP API answers tcp_addr). */
public interface IGetIpAndPort {
    void getIP(IGetSocketIpAndPortListener listener);
}
