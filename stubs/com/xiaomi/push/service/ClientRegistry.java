// Stand-in for a MiPush SDK piece (a push service): the client registry's states.
package com.xiaomi.push.service;

public final class ClientRegistry {
    private ClientRegistry() {
    }

    /** The bind state of a client's channel. */
    public enum Status {
        unbind,
        binded
    }
}
