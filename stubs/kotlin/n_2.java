// Stand-in for a shortened kotlin-stdlib piece: a result value with nothing the callers read.
package kotlin;

public final class n_2 {
}
