// Stand-in for a media-router piece under a short name: handles a dynamic group's route changes.
package router;

import java.util.Collection;

public interface RouteChangeHandler {
    void onRoutesChanged(RouteController controller, RouteDescriptor descriptor, Collection<?> routes);
}
