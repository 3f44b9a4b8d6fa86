// Stand-in for a shortened Glide piece: a loader that turns a model's string form into a URL model for the URL loader it wraps.
package d3;

import z2.h_2;

public final class b0_2 implements t_2 {
    private final t_2 urlLoader;
    private final int kind;

    public b0_2(t_2 urlLoader, int kind) {
        this.urlLoader = urlLoader;
        this.kind = kind;
    }

    @Override
    public boolean a(Object model) {
        String s = model.toString();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    @Override
    public s_2 b(Object model, int width, int height, h_2 options) {
        return urlLoader.b(new j_2(model.toString()), width, height, options);
    }
}
