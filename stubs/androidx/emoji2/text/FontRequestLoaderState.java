// Stand-in for a shortened emoji2 piece: the font request metadata loader's state (context, lock, executor, callback).
package androidx.emoji2.text;

import android.content.Context;
import java.util.concurrent.ThreadPoolExecutor;

public class FontRequestLoaderState {
    public final Context context;
    public final FontRequestEmojiCompatConfig.FontProviderHelper fontProviderHelper = new FontRequestEmojiCompatConfig.FontProviderHelper();
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    /** The loader callback told of the result; null once nothing waits for it. */
    public Object callback;

    public FontRequestLoaderState(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The font request the metadata font is fetched with. */
    public androidx.core.provider.FontRequest request;

    /** Fetches the emoji font; a failed or empty fetch throws. */
    public androidx.core.provider.FontsContractCompat.FontInfo retrieveFontInfo() throws android.content.pm.PackageManager.NameNotFoundException {
        if (request == null) {
            throw new RuntimeException("fetchFonts failed (no font request)");
        }
        androidx.core.provider.FontsContractCompat.FontFamilyResult result =
                androidx.core.provider.FontsContractCompat.fetchFonts(context, null, request);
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
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            if (executor != null) {
                executor.shutdown();
            }
            executor = null;
        }
    }

    /** Keeps the callback the loaded metadata goes to. */
    public void setCallback(Object callback) {
        synchronized (lock) {
            this.callback = callback;
        }
    }
}
