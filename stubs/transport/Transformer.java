// Stand-in for datatransport's payload transformer under a short name: turns a payload into bytes.
package transport;

public interface Transformer {
    Object apply(Object payload);
}
