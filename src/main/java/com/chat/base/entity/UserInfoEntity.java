package com.chat.base.entity;

/**
 * The logged-in user as the login endpoint returns it.
 */
public class UserInfoEntity {
    public String uid;
    public String token;
    public String name;
    public String zone;
    public String phone;
    /** The code a user search returns; a friend request to that user sends it back. */
    public String vercode;
}
