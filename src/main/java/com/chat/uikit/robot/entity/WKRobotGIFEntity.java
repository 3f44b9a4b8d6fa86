package com.chat.uikit.robot.entity;

/**
 * A GIF a robot offers in the panel: its URL and size; isNull marks a blank filler cell.
 */
public class WKRobotGIFEntity {
    public String url;
    public int width;
    public int height;
    public boolean isNull;
}
