// Stand-in for a MiPush SDK piece (a push service): a packet of the push connection in its second form.
package com.xiaomi.push;

public class Packet {
}
