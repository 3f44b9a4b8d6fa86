// Stand-in for a camera scan library's resolution filter: keeps the sizes closest to the config's preview (mode 1) or analysis (mode 0) size first.
package filter;

import android.util.Size;

import config.ScanConfig;

import java.util.ArrayList;
import java.util.List;

public final class SizeFilter {
    public final ScanConfig config;
    public final int mode;

    public SizeFilter(ScanConfig config, int mode) {
        this.config = config;
        this.mode = mode;
    }

    /** The sizes ordered by how far their area is from the target size. */
    public List<Size> filter(List<Size> sizes) {
        Size target = (Size) (mode == 1 ? config.previewSize : config.analysisSize);
        List<Size> result = new ArrayList<>(sizes);
        if (target != null) {
            long area = (long) target.getWidth() * target.getHeight();
            result.sort((a, b) -> Long.compare(Math.abs((long) a.getWidth() * a.getHeight() - area),
                    Math.abs((long) b.getWidth() * b.getHeight() - area)));
        }
        return result;
    }
}
