// Stand-in for datatransport's transport context under a short name: a backend name, a priority and extras (the one class the callers' context names stand for).
package runtime;

import com.google.android.datatransport.Priority;
import java.util.Arrays;
import java.util.Objects;

public class TransportContext {
    public static final class Builder {
        public String backendName;
        public Priority priority;
        public byte[] extras;

        public TransportContext build() {
            if (backendName == null) throw new IllegalStateException("Missing required properties: backendName");
            if (priority == null) throw new IllegalStateException("Missing required properties: priority");
            return new TransportContext(backendName, priority, extras);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public String getBackendName() { return backendName; }
    public Priority getPriority() { return priority; }
    public byte[] getExtras() { return extras; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContext)) return false;
        TransportContext t = (TransportContext) o;
        return backendName.equals(t.backendName) && priority == t.priority && Arrays.equals(extras, t.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority) * 31 + Arrays.hashCode(extras);
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
