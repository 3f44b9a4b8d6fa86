// Stand-in for a media-router piece under a short name: handles a dynamic group's route changes.
package androidx.mediarouter.media;

import java.util.Collection;

public interface RouteChangeHandler {
    void onRoutesChanged(MediaRouteProvider.RouteController controller, MediaRouteDescriptor descriptor, Collection<?> routes);
}
