// Stand-in for a media-router piece under a short name: a route of a provider, its descriptor and dynamic member routes.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RouteInfo {
    public final Object provider;
    public final String routeId;
    public final String uniqueId;
    public MediaRouteDescriptor descriptor;
    public final List<Object> dynamicRoutes = new ArrayList<>();

    public RouteInfo(Object provider, String routeId, String uniqueId) {
        this.provider = provider;
        this.routeId = routeId;
        this.uniqueId = uniqueId;
    }

    public void applyDescriptor(MediaRouteDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Replaces the member routes of this (group) route. */
    public void updateDynamicRoutes(Collection<?> routes) {
        dynamicRoutes.clear();
        if (routes != null) {
            dynamicRoutes.addAll(routes);
        }
    }
}
