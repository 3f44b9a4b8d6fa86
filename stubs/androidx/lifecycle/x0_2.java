// Stand-in for a shortened AndroidX lifecycle piece: a view model.
package androidx.lifecycle;

public abstract class x0_2 {
}
