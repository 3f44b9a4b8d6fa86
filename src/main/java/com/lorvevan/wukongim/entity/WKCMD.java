/*
 * Holds one server command as a key plus its JSON parameters, which CMDManager stores and
 * dispatches.
 */
package com.lorvevan.wukongim.entity;

import org.json.JSONObject;

/** A command sent by the server. */
public class WKCMD {
    public String cmdKey;
    public JSONObject paramJsonObject;

    public WKCMD(String cmdKey, JSONObject paramJsonObject) {
        this.cmdKey = cmdKey;
        this.paramJsonObject = paramJsonObject;
    }
}
