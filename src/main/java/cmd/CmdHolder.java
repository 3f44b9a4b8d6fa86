package cmd;

import com.xiaomi.push.a0_2;

/**
 * The app's store of synced server commands.
 */
public final class CmdHolder {
    public static final a0_2 manager = a0_2.b;

    private CmdHolder() {
    }
}
