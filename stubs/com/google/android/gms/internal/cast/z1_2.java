// Stand-in for a shortened Cast piece: the analytics message for a session's state (source, receiver hash, events, transitions, commands, counters).
package com.google.android.gms.internal.cast;

import java.util.ArrayList;
import java.util.List;

public class z1_2 {
    public l2_2 source;
    public long receiverSessionHash;
    public final List<x1_2> events = new ArrayList<>();
    public final List<d2_2> transitions = new ArrayList<>();
    public final List<v1_2> commands = new ArrayList<>();
    public final List<b2_2> counters = new ArrayList<>();

    public static t1_2.Builder<z1_2> l() { return new t1_2.Builder<>(new z1_2()); }
    public static void m(z1_2 m, l2_2 v) { m.source = v; }
    public static void n(z1_2 m, long v) { m.receiverSessionHash = v; }
    public static void o(z1_2 m, Iterable<? extends x1_2> v) { for (x1_2 e : v) m.events.add(e); }
    public static void q(z1_2 m, Iterable<? extends d2_2> v) { for (d2_2 e : v) m.transitions.add(e); }
    public static void p(z1_2 m, Iterable<? extends v1_2> v) { for (v1_2 e : v) m.commands.add(e); }
    public static void r(z1_2 m, Iterable<? extends b2_2> v) { for (b2_2 e : v) m.counters.add(e); }
}
