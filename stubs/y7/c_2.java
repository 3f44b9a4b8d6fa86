// Stand-in for a shortened Cast SDK piece (Cast is a service): a client bound to a Play service.
package y7;

import android.os.DeadObjectException;

public class c_2 {
    private final a service;

    public c_2(a service) {
        this.service = service;
    }

    /** The service's interface; throws when the client is not connected. */
    public a o() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
