package com.lorvevan.wukongim.manager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.db.WKDBHelper;
import com.lorvevan.wukongim.entity.WKCMD;
import com.lorvevan.wukongim.interfaces.ICMDListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Server commands: each is stored and handed to the listeners. Also keeps the server's RSA public
 * key, which the connection receives when it connects.
 */
public class CMDManager extends BaseManager {
    private final Map<String, ICMDListener> listeners = new LinkedHashMap<>();

    public void addCmdListener(String key, ICMDListener listener) {
        synchronized (listeners) {
            listeners.put(key, listener);
        }
    }

    public void handleCMD(WKCMD cmd) {
        ContentValues values = new ContentValues();
        values.put("cmd", cmd.cmdKey);
        values.put("param", cmd.paramJsonObject == null ? null : cmd.paramJsonObject.toString());
        values.put("created_at", System.currentTimeMillis());
        WKDBHelper.db().insert("cmd", null, values);
        dispatchCMD(cmd);
    }

    /** Hands an already stored cmd to the listeners. */
    public void dispatchCMD(WKCMD cmd) {
        ICMDListener[] all;
        synchronized (listeners) {
            all = listeners.values().toArray(new ICMDListener[0]);
        }
        for (ICMDListener listener : all) {
            runOnMainThread(() -> listener.onMsg(cmd));
        }
    }

    /** Empty until a connection was made (or before WKIM.init). */
    public String getRSAPublicKey() {
        if (WKIM.getInstance().getContext() == null) {
            return "";
        }
        return prefs().getString("rsa_public_key", "");
    }

    public void setRSAPublicKey(String key) {
        prefs().edit().putString("rsa_public_key", key).apply();
    }

    private SharedPreferences prefs() {
        WKIM im = WKIM.getInstance();
        return im.getContext().getSharedPreferences("wk_" + im.getUid(), Context.MODE_PRIVATE);
    }
}
