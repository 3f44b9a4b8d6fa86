// Stand-in for a shortened MiPush SDK piece (a push service): the service job that handles one received packet.
package nd;

import android.util.Log;

import com.xiaomi.push.n2_2;
import com.xiaomi.push.service.XMPushService;

public final class h_2 implements Runnable {
    public final XMPushService service;
    public final n2_2 packet;

    public h_2(XMPushService service, n2_2 packet) {
        this.service = service;
        this.packet = packet;
    }

    /** The push connection is not there, so the packet is only logged. */
    @Override
    public void run() {
        Log.d("XMPushService", "packet received: " + packet);
    }
}
