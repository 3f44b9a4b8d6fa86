// Stand-in for a shortened emoji2 piece: the typeface emoji span.
package androidx.emoji2.text;

public class TypefaceRasterizerSpan extends RasterizerSpan {
    public TypefaceRasterizerSpan(EmojiRasterizer metadata) {
        super(metadata);
    }
}
