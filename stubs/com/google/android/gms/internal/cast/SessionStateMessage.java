// Stand-in for a shortened Cast piece: the analytics message for a session's state (source, receiver hash, events, transitions, commands, counters).
package com.google.android.gms.internal.cast;

import java.util.ArrayList;
import java.util.List;

public class SessionStateMessage {
    public ReceiverSourceMessage source;
    public long receiverSessionHash;
    public final List<EventMessage> events = new ArrayList<>();
    public final List<TransitionMessage> transitions = new ArrayList<>();
    public final List<CommandMessage> commands = new ArrayList<>();
    public final List<CounterMessage> counters = new ArrayList<>();

    public static SessionAnalyticsLog.Builder<SessionStateMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new SessionStateMessage()); }
    public static void setSource(SessionStateMessage m, ReceiverSourceMessage v) { m.source = v; }
    public static void setReceiverSessionHash(SessionStateMessage m, long v) { m.receiverSessionHash = v; }
    public static void addAllEvents(SessionStateMessage m, Iterable<? extends EventMessage> v) { for (EventMessage e : v) m.events.add(e); }
    public static void addAllTransitions(SessionStateMessage m, Iterable<? extends TransitionMessage> v) { for (TransitionMessage e : v) m.transitions.add(e); }
    public static void addAllCommands(SessionStateMessage m, Iterable<? extends CommandMessage> v) { for (CommandMessage e : v) m.commands.add(e); }
    public static void addAllCounters(SessionStateMessage m, Iterable<? extends CounterMessage> v) { for (CounterMessage e : v) m.counters.add(e); }
}
