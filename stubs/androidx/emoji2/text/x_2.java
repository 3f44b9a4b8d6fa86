// Stand-in for a shortened emoji2 piece: the font provider helper of a font request config.
package androidx.emoji2.text;

public class x_2 {
}
