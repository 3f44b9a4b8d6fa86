package com.chat.uikit.robot.entity;

/**
 * A GIF a robot offers in the panel; isNull marks a blank filler cell.
 */
public class WKRobotGIFEntity {
    public String url;
    public boolean isNull;
}
