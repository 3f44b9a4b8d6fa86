// Stand-in for a shortened emoji2 piece: the emoji metadata repository of a font.
package androidx.emoji2.text;

import android.graphics.Typeface;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public class c0_2 {
    public final MetadataRepo a;

    public c0_2(Typeface typeface, ByteBuffer fontBuffer) {
        try {
            this.a = MetadataRepo.create(typeface, fontBuffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
