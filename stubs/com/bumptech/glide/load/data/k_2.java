// Stand-in for a shortened Glide piece: a fetcher that opens an HTTP(S) URL with a timeout and streams its body.
package com.bumptech.glide.load.data;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class k_2 implements DataFetcher<InputStream> {
    private final Object url;
    private final int timeout;
    private HttpURLConnection connection;
    private InputStream stream;
    private volatile boolean cancelled;

    public k_2(Object url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            int code = connection.getResponseCode();
            if (cancelled) {
                callback.onDataReady(null);
                return;
            }
            if (code / 100 != 2) {
                throw new IOException("Http request failed with status code: " + code);
            }
            stream = connection.getInputStream();
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
        }
        if (connection != null) connection.disconnect();
    }

    @Override public void cancel() { cancelled = true; }
    @Override public Class<InputStream> getDataClass() { return InputStream.class; }
    @Override public DataSource getDataSource() { return DataSource.REMOTE; }
}
