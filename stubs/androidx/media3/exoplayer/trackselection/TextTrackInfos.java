// Bridge into media3 DefaultTrackSelector's private text track info (what its text-track selection builds per track group); the selector offers no public API for it, so it is reached by reflection.
package androidx.media3.exoplayer.trackselection;

import androidx.annotation.Nullable;
import androidx.media3.common.TrackGroup;

import java.lang.reflect.Method;
import java.util.List;

public final class TextTrackInfos {
    private TextTrackInfos() {
    }

    /** The text track infos of one track group, as the selector's text-track selection builds them. */
    public static List<?> create(@Nullable DefaultTrackSelector.Parameters parameters, @Nullable String selectedAudioLanguage,
                                 @Nullable String preferredTextLanguage, int rendererIndex, @Nullable TrackGroup group,
                                 @Nullable int[] support) {
        try {
            Method create = Class.forName(DefaultTrackSelector.class.getName() + "$TextTrackInfo").getDeclaredMethod(
                    "createForTrackGroup", int.class, TrackGroup.class, DefaultTrackSelector.Parameters.class,
                    int[].class, String.class, String.class);
            create.setAccessible(true);
            return (List<?>) create.invoke(null, rendererIndex, group, parameters, support, selectedAudioLanguage,
                    preferredTextLanguage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
