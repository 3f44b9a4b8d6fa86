// Stand-in for the blur library's renderer (RenderScript-backed in the original): a plain Java box blur.
package com.chat.base.views.blurview;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a bitmap into another of the same size with the radius given to prepare. */
public class BlurRenderer {
    private int radius;

    /** Keeps the radius for the next blur; false when the input cannot be blurred. */
    public boolean prepare(Context context, Bitmap input, float radius) {
        this.radius = Math.max(0, Math.round(radius));
        return input != null && !input.isRecycled();
    }

    /** Two box-blur passes (horizontal, then vertical) of the input into output. */
    public void blur(Bitmap input, Bitmap output) {
        int w = input.getWidth();
        int h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(pixels, tmp, w, h, 1, w);
        pass(tmp, pixels, h, w, w, 1);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each line's pixels over [-radius, radius]; step walks a line, lineStep moves to the next line. */
    private void pass(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
