// Stand-in for a media-router piece under a short name: the controller of a route (Cast is a service; nothing is played).
package router;

public class RouteController {
}
