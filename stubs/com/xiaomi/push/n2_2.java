// Stand-in for a shortened MiPush SDK piece (a push service): a packet of the push connection in its second form.
package com.xiaomi.push;

public class n2_2 {
}
