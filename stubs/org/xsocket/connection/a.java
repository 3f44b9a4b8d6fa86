// Stand-in for a shortened xSocket piece: appends several strings to a builder in one call.
package org.xsocket.connection;

public class a {
    public static void d(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
