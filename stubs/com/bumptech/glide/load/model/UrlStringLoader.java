// Stand-in for a shortened Glide piece: a loader that turns a model's string form into a URL model for the URL loader it wraps.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Options;

public final class UrlStringLoader implements ModelLoader<Object, Object> {
    private final ModelLoader<GlideUrl, Object> urlLoader;
    private final int kind;

    @SuppressWarnings("unchecked")
    public UrlStringLoader(ModelLoader<GlideUrl, ?> urlLoader, int kind) {
        this.urlLoader = (ModelLoader<GlideUrl, Object>) urlLoader;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        String s = model.toString();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        return urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }
}
