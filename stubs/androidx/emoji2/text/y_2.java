// Stand-in for a shortened emoji2 piece: the font request metadata loader's state (context, lock, executor, callback).
package androidx.emoji2.text;

import android.content.Context;
import java.util.concurrent.ThreadPoolExecutor;

public class y_2 {
    public final Context a_3;
    public final x_2 c = new x_2();
    public final Object d = new Object();
    public ThreadPoolExecutor f;
    /** The loader callback told of the result; null once nothing waits for it. */
    public Object h;

    public y_2(Context context) {
        this.a_3 = context.getApplicationContext();
    }

    /** The font request the metadata font is fetched with. */
    public androidx.core.provider.FontRequest request;

    /** Fetches the emoji font; a failed or empty fetch throws. */
    public androidx.core.provider.FontsContractCompat.FontInfo c() throws android.content.pm.PackageManager.NameNotFoundException {
        if (request == null) {
            throw new RuntimeException("fetchFonts failed (no font request)");
        }
        androidx.core.provider.FontsContractCompat.FontFamilyResult result =
                androidx.core.provider.FontsContractCompat.fetchFonts(a_3, null, request);
        if (result.getStatusCode() != androidx.core.provider.FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        androidx.core.provider.FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: nothing waits any more and the executor is shut down. */
    public void b() {
        synchronized (d) {
            h = null;
            if (f != null) {
                f.shutdown();
            }
            f = null;
        }
    }

    /** Keeps the callback the loaded metadata goes to. */
    public void a(Object callback) {
        synchronized (d) {
            h = callback;
        }
    }
}
