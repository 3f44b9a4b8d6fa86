// Stand-in for a Cast SDK piece under a short name: the client bound to the Cast service (Cast is a service).
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.internal.BoundServiceClient;

public class CastRemoteClient extends BoundServiceClient {
}
