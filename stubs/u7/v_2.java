// Stand-in for a shortened Cast SDK piece (Cast is a service): a client bound to the Cast service.
package u7;

import android.os.DeadObjectException;

public class v_2 {
    private final Object service;

    public v_2(Object service) {
        this.service = service;
    }

    /** The service's interface; throws when the client is not connected. */
    public Object o() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
