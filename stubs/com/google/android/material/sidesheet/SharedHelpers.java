// Stand-in for a shortened Material piece holding outlined helpers: open a notification channel's settings, the default emoji font config.
package com.google.android.material.sidesheet;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestLoaderState;

public class SharedHelpers {
    /** Opens the system settings page of the app's notification channel. */
    public static void openChannelSettings(Context context, String channelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The emoji config backed by the system's font provider (its metadata loader), or null when there is none. */
    public static EmojiFontConfig createEmojiFontConfig(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new EmojiFontConfig(new FontRequestLoaderState(context));
    }

    /** A font-provider emoji config: the loader that fetches its metadata. */
    public static final class EmojiFontConfig {
        public final FontRequestLoaderState loader;

        EmojiFontConfig(FontRequestLoaderState loader) {
            this.loader = loader;
        }
    }
}
