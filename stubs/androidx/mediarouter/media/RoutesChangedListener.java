// Stand-in for a media-router piece under a short name: hears a dynamic group's new descriptor and member routes.
package androidx.mediarouter.media;

import java.util.Collection;

public interface RoutesChangedListener {
    void onResult(MediaRouteProvider.RouteController controller, MediaRouteDescriptor descriptor, Collection<?> routes);
}
