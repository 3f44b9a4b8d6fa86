/*
 * Plain holder pairing an integer key with its display text.
 */
package com.chat.uikit.group.service.entity;

public class ForbiddenTime {
    public int key;
    public String text;
}
