// Stand-in for a shortened MiPush SDK piece (a push service): the client registry's states.
package com.xiaomi.push.service;

public final class ap {
    private ap() {
    }

    /** The bind state of a client's channel. */
    public enum c {
        unbind,
        binded
    }
}
