// Stand-in for a shortened piece of the telemetry transport library (a telemetry backend): the transport runtime and its transports.
package e7;

import android.content.Context;

import com.google.android.datatransport.Encoding;

public final class w_2 {
    private static volatile w_2 instance;
    private final Context context;

    private w_2(Context context) {
        this.context = context;
    }

    /** Sets up the runtime once for the app. */
    public static void b(Context context) {
        if (instance == null) {
            synchronized (w_2.class) {
                if (instance == null) {
                    instance = new w_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
    }

    /** The runtime; throws before b(context). */
    public static w_2 a() {
        w_2 runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    /** The factory of transports to destination. */
    public Factory c(Object destination) {
        return new Factory(destination);
    }

    public static final class Factory {
        public final Object destination;

        Factory(Object destination) {
            this.destination = destination;
        }

        /** The transport of events named name, encoded with encoding by transformer. */
        public Transport a(String name, Encoding encoding, Object transformer) {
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
