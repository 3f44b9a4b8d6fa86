// Stand-in for the track-info factories media3's DefaultTrackSelector keeps private: the tracks of a group a renderer may play.
package app.media;

import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

public final class TrackInfoLists {
    private TrackInfoLists() {
    }

    /**
     * The indexes of the group's tracks the renderer handles; with exceedRendererCapabilitiesIfNecessary
     * every track counts.
     */
    public static List<Integer> handledTracks(DefaultTrackSelector.Parameters params, int rendererIndex, TrackGroup group,
            int[] formatSupport) {
        List<Integer> tracks = new ArrayList<>();
        for (int i = 0; i < group.length; i++) {
            if (params.exceedRendererCapabilitiesIfNecessary
                    || RendererCapabilities.getFormatSupport(formatSupport[i]) == C.FORMAT_HANDLED) {
                tracks.add(i);
            }
        }
        return tracks;
    }
}
