// Stand-in for a media-router piece under a short name: hears a dynamic group's new descriptor and member routes.
package router;

import java.util.Collection;

public interface RoutesChangedListener {
    void onResult(RouteController controller, RouteDescriptor descriptor, Collection<?> routes);
}
