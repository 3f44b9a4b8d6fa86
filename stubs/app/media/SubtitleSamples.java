// Stand-in for the sample list media3's SubtitleExtractor keeps private: each batch of cues, encoded, at its start time.
package app.media;

import androidx.media3.extractor.text.CueEncoder;
import androidx.media3.extractor.text.CuesWithTiming;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleSamples {
    private final CueEncoder encoder = new CueEncoder();
    /** Start times (us) of the samples, in arrival order. */
    public final List<Long> timesUs = new ArrayList<>();
    /** The encoded cues of each sample. */
    public final List<byte[]> data = new ArrayList<>();

    /** Adds one sample for the cues. */
    public static void addSample(SubtitleSamples samples, CuesWithTiming cues) {
        samples.timesUs.add(cues.startTimeUs);
        samples.data.add(samples.encoder.encode(cues.cues, cues.durationUs));
    }
}
