// Stand-in for a shortened emoji2 piece: the callback the emoji processor hands each emoji to.
package androidx.emoji2.text;

public interface s_2<T> {
    boolean d(CharSequence text, int start, int end, f0_2 metadata);

    T c();
}
