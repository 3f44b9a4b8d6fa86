// Stand-in for a shortened emoji2 piece: a spannable that wraps the text emoji spans are added to.
package androidx.emoji2.text;

import android.text.Spannable;

public class SpannableWrapper implements Spannable {
    public final Spannable wrapped;

    public SpannableWrapper(Spannable text) {
        this.wrapped = text;
    }

    /**
     * Sets the span straight on the wrapped text, unlike emoji2's wrapper, which first copies
     * precomputed text into a plain spannable before changing it.
     */
    @Override public void setSpan(Object what, int start, int end, int flags) { wrapped.setSpan(what, start, end, flags); }
    @Override public void removeSpan(Object what) { wrapped.removeSpan(what); }
    @Override public <T> T[] getSpans(int start, int end, Class<T> type) { return wrapped.getSpans(start, end, type); }
    @Override public int getSpanStart(Object tag) { return wrapped.getSpanStart(tag); }
    @Override public int getSpanEnd(Object tag) { return wrapped.getSpanEnd(tag); }
    @Override public int getSpanFlags(Object tag) { return wrapped.getSpanFlags(tag); }
    @Override public int nextSpanTransition(int start, int limit, Class type) { return wrapped.nextSpanTransition(start, limit, type); }
    @Override public int length() { return wrapped.length(); }
    @Override public char charAt(int index) { return wrapped.charAt(index); }
    @Override public CharSequence subSequence(int start, int end) { return wrapped.subSequence(start, end); }
    @Override public String toString() { return wrapped.toString(); }
}
