/*
 * Input filter that caps the edited text at maxLength chars, counting the chars that the edit
 * replaces as freed space.
 */
package app.popup;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxLengthFilter implements InputFilter {
  public final int maxLength;

  public MaxLengthFilter(int maxLength) {
    this.maxLength = maxLength;
  }

  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Example: maxLength 10, dest length 8, replacing 2 chars, gives remaining 10 - 6 = 4.
    int remaining = maxLength - (dest.length() - (dend - dstart));
    if (remaining <= 0) {
      return "";
    } else if (remaining >= end - start) {
      // null tells the framework to keep the source unchanged.
      return null;
    } else {
      // Example: inserting "abcdef" with remaining 4 keeps "abcd".
      int newEnd = start + remaining;
      // Do not cut a surrogate pair in half.
      if (Character.isHighSurrogate(source.charAt(newEnd - 1)) && --newEnd == start) {
        return "";
      } else {
        return source.subSequence(start, newEnd);
      }
    }
  }
}
