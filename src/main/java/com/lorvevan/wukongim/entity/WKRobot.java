package com.lorvevan.wukongim.entity;

public class WKRobot {
    public String robotID;
    public long version;
    public int status;
}
