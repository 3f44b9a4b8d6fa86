// Stand-in for a shortened lifecycle piece: an observer of live data.
package androidx.lifecycle;

public interface i0_2 extends Observer<Object> {
}
