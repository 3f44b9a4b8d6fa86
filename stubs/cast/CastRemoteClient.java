// Stand-in for a Cast SDK piece under a short name: the client bound to the Cast service (Cast is a service).
package cast;

import com.google.android.gms.common.internal.e_2;

public class CastRemoteClient extends e_2 {
}
