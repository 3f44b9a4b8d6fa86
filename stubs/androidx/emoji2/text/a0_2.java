// Stand-in for a shortened emoji2 piece: the metadata reader (hands the font buffer on to MetadataRepo).
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class a0_2 {
    public static ByteBuffer a(ByteBuffer fontBuffer) {
        return fontBuffer.duplicate();
    }
}
