// Stand-in for a media-router piece under a short name: a route's descriptor (its id and name).
package router;

public class RouteDescriptor {
    private final String id;
    private final String name;

    public RouteDescriptor(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }
}
