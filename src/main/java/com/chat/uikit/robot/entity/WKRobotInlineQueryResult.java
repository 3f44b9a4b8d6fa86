package com.chat.uikit.robot.entity;

/**
 * A robot's answer to an inline query, as the query's listener receives it.
 */
public class WKRobotInlineQueryResult {
}
