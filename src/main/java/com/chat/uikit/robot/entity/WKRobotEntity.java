package com.chat.uikit.robot.entity;

/**
 * A robot to sync: its id and the version stored locally (0 when none is stored).
 */
public class WKRobotEntity {
    public String robot_id;
    public long version;

    public WKRobotEntity() {
    }

    public WKRobotEntity(String robot_id, long version) {
        this.robot_id = robot_id;
        this.version = version;
    }
}
