/*
 * Holds one process-wide instance that carries the logged-in user's uid, token and device id and
 * hands out the SDK's managers. The managers are built once with the instance and live as long as
 * the process. init must run before anything reads the context or the store, because init is what
 * opens the user's database through WKDBHelper.
 */
package com.lorvevan.wukongim;

import android.content.Context;

import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.manager.CMDManager;
import com.lorvevan.wukongim.manager.ChannelManager;
import com.lorvevan.wukongim.manager.ChannelMembersManager;
import com.lorvevan.wukongim.manager.ConnectionManager;
import com.lorvevan.wukongim.manager.ConversationManager;
import com.lorvevan.wukongim.manager.MsgManager;
import com.lorvevan.wukongim.manager.ReminderManager;
import com.lorvevan.wukongim.manager.RobotManager;

/** The IM SDK's entry point: the logged-in user, the device and the managers. */
public final class WKIM {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final WKIM INSTANCE = new WKIM();

    private final ChannelManager channelManager = new ChannelManager();
    private final ChannelMembersManager channelMembersManager = new ChannelMembersManager();
    private final MsgManager msgManager = new MsgManager();
    private final ConversationManager conversationManager = new ConversationManager();
    private final ReminderManager reminderManager = new ReminderManager();
    private final RobotManager robotManager = new RobotManager();
    private final CMDManager cmdManager = new CMDManager();
    private final ConnectionManager connectionManager = new ConnectionManager();
    private Context context;
    private String uid;
    private String token;
    /**
     * Starts empty rather than null, so readers get an empty id until setDeviceId is called.
     */
    private String deviceId = "";

    private WKIM() {
    }

    public static WKIM getInstance() {
        return INSTANCE;
    }

    /** Opens the local store of uid; token is what the connection presents to the IM server. */
    public void init(Context context, String uid, String token) {
        // Only the application context is kept, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
        this.uid = uid;
        this.token = token;
        // A second init with another uid closes the previous user's database and opens this one's.
        WKDBHelper.open(this.context, uid);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null until init has run, as are the context and the token.
     */
    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    public ChannelMembersManager getChannelMembersManager() {
        return channelMembersManager;
    }

    public MsgManager getMsgManager() {
        return msgManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    public ReminderManager getReminderManager() {
        return reminderManager;
    }

    public RobotManager getRobotManager() {
        return robotManager;
    }

    public CMDManager getCMDManager() {
        return cmdManager;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }
}
