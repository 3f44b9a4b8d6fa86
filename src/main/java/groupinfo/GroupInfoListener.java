package groupinfo;

import com.chat.uikit.group.GroupEntity;

/**
 * Receives a group request's outcome: the group loaded (null on failure), or a status and message.
 */
public interface GroupInfoListener {
    void onGroupInfo(int code, String msg, GroupEntity group);

    void onResult(int code, String msg);
}
