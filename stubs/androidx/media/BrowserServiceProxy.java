// Stand-in for an androidx.media internal: the framework MediaBrowserService that hands its calls to a MediaBrowserServiceCompat.
package androidx.media;

import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.media.browse.MediaBrowser;

import java.util.ArrayList;
import java.util.List;

public final class BrowserServiceProxy extends MediaBrowserService {
    private final Object owner;
    private final MediaBrowserServiceCompat service;

    public BrowserServiceProxy(Object owner, MediaBrowserServiceCompat service) {
        this.owner = owner;
        this.service = service;
        attachBaseContext(service);
    }

    /** The compat service's root, or null when it refuses the client. */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        MediaBrowserServiceCompat.BrowserRoot root = service.onGetRoot(clientPackageName, clientUid,
                rootHints == null ? null : new Bundle(rootHints));
        return root == null ? null : new BrowserRoot(root.getRootId(), root.getExtras());
    }

    /** Children are served by the compat service's own binder; this proxy answers with none. */
    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }
}
