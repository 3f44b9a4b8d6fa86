// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the app-wide transport runtime and its transports.
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.Encoding;

public final class SharedTransportRuntime {
    private static volatile SharedTransportRuntime instance;
    private final Context context;

    private SharedTransportRuntime(Context context) {
        this.context = context;
    }

    /** Sets up the runtime once for the app. */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (SharedTransportRuntime.class) {
                if (instance == null) {
                    instance = new SharedTransportRuntime(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
    }

    /** The runtime; throws before initialize(context). */
    public static SharedTransportRuntime getInstance() {
        SharedTransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    /** The factory of transports to destination. */
    public Factory newFactory(Object destination) {
        return new Factory(destination);
    }

    public static final class Factory {
        public final Object destination;

        Factory(Object destination) {
            this.destination = destination;
        }

        /** The transport of events named name, encoded with encoding by transformer. */
        public Transport getTransport(String name, Encoding encoding, Object transformer) {
            return new Transport(destination, name, encoding, transformer);
        }
    }

    /** A transport; the stand-in has no telemetry backend to send to. */
    public static final class Transport {
        public final Object destination;
        public final String name;
        public final Encoding encoding;
        public final Object transformer;

        Transport(Object destination, String name, Encoding encoding, Object transformer) {
            this.destination = destination;
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }
    }
}
