// Stand-in for a ZXing piece (private in ZXing): the alignment pattern finder's state (search area, candidates) and its checks.
package com.google.zxing.qrcode.detector;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

public class AlignmentFinderState {
    public final BitMatrix image;
    public final List<AlignmentPattern> possibleCenters = new ArrayList<>(5);
    public final int startX, startY, width, height;
    public final float moduleSize;

    public AlignmentFinderState(BitMatrix image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
    }

    /** Whether the white/black/white run counts each come within half a module of the module size. */
    public boolean foundPatternCross(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a candidate ending at column j of row i, and across it vertically in the image.
     * A candidate seen before at about the same place is confirmed and returned; a new one is kept.
     */
    public AlignmentPattern handlePossibleCenter(int i, int j, int[] stateCount) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = (j - stateCount[2]) - stateCount[1] / 2.0f;
        float centerI = crossCheckVertical(image, i, (int) centerJ, 2 * stateCount[1], total);
        if (Float.isNaN(centerI)) {
            return null;
        }
        float estimatedModuleSize = total / 3.0f;
        for (AlignmentPattern center : possibleCenters) {
            if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
            }
        }
        possibleCenters.add(new AlignmentPattern(centerJ, centerI, estimatedModuleSize));
        return null;
    }

    private float crossCheckVertical(BitMatrix image, int startI, int centerJ, int maxCount, int originalTotal) {
        int maxI = image.getHeight();
        int[] counts = new int[3];
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && counts[1] <= maxCount) { counts[1]++; i--; }
        if (i < 0 || counts[1] > maxCount) return Float.NaN;
        while (i >= 0 && !image.get(centerJ, i) && counts[0] <= maxCount) { counts[0]++; i--; }
        if (counts[0] > maxCount) return Float.NaN;
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && counts[1] <= maxCount) { counts[1]++; i++; }
        if (i == maxI || counts[1] > maxCount) return Float.NaN;
        while (i < maxI && !image.get(centerJ, i) && counts[2] <= maxCount) { counts[2]++; i++; }
        if (counts[2] > maxCount) return Float.NaN;
        int total = counts[0] + counts[1] + counts[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal || !foundPatternCross(counts)) return Float.NaN;
        return (i - counts[2]) - counts[1] / 2.0f;
    }
}
