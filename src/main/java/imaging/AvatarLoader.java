package imaging;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads avatars into image views.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    /** key, when set, tells apart versions of the same url so a changed avatar is not served from cache. */
    public static void loadAvatar(Context context, String url, String key, ImageView imageView) {
        if (TextUtils.isEmpty(key)) {
            Glide.with(context).load(url).into(imageView);
        } else {
            Glide.with(context).load(url).signature(new ObjectKey(key)).into(imageView);
        }
    }
}
