// Stand-in for a media-router piece under a short name: the app-wide router state (selected and pending route).
package androidx.mediarouter.media;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GlobalRouter {
    private final Map<String, String> uniqueIds = new HashMap<>();
    public RouteInfo selectedRoute;
    public MediaRouteProvider.RouteController selectedController;
    public RouteInfo pendingRoute;
    public MediaRouteProvider.RouteController pendingController;

    /** The app-wide id of routeId of provider: the provider's class name and the route id. */
    public String assignUniqueId(Object provider, String routeId) {
        String key = provider.getClass().getName() + ":" + routeId;
        String unique = uniqueIds.get(key);
        if (unique == null) {
            unique = key;
            uniqueIds.put(key, unique);
        }
        return unique;
    }

    /** Makes route the selected route, driven by controller; the reason and the previous route are kept by no one here. */
    public void selectRoute(GlobalRouter router, RouteInfo route, MediaRouteProvider.RouteController controller, int reason,
            RouteInfo requestedRoute, Collection<?> memberRoutes) {
        router.selectedRoute = route;
        router.selectedController = controller;
        route.updateDynamicRoutes(memberRoutes);
    }

    public void updateRoute(RouteInfo route, MediaRouteDescriptor descriptor) {
        if (route != null) {
            route.applyDescriptor(descriptor);
        }
    }
}
