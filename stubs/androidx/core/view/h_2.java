// Stand-in for a shortened core piece: a marker the shared callbacks carry.
package androidx.core.view;

public interface h_2 {
}
