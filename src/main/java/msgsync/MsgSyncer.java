package msgsync;

import com.chat.base.config.PreferencesStore;
import com.chat.base.config.ChatConfig;

/**
 * State of one offline command sync: the highest message seq seen so far, which is kept so the next
 * sync starts after it.
 */
public class MsgSyncer {
    public int maxMessageSeq;

    /** Stores the seq under the logged-in user. */
    public static void saveSyncSeq(MsgSyncer syncer) {
        PreferencesStore.getInstance().putString("cmd_sync_seq_" + ChatConfig.getUid(), String.valueOf(syncer.maxMessageSeq));
    }
}
