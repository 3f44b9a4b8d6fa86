package cmd;

import com.xiaomi.push.CmdStore;

/**
 * The app's store of synced server commands.
 */
public final class CmdHolder {
    public static final CmdStore manager = CmdStore.shared;

    private CmdHolder() {
    }
}
