package com.lorvevan.wukongim.entity;

import com.google.gson.annotations.SerializedName;

/** A robot user: its uid, the name it is addressed by in a chat ("@" + username), its version. */
public class WKRobot {
    @SerializedName("robot_id")
    public String robotID;
    public String username;
    public long version;
    public int status;
}
