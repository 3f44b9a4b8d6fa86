/*
 * Defers one of three calls behind a Runnable: a database query, a login request or a dual-camera
 * output link. Each constructor sets kind and spreads its arguments over six untyped slots, owner
 * and first through fifth, and run() casts them back in the same slot order. The slot mapping
 * differs from one constructor to the next, so a change to a constructor must be matched in its
 * run() branch.
 */
package com.lorvevan.wukongim.db;

import androidx.camera.core.impl.InternalCamera;
import androidx.constraintlayout.motion.widget.MultiPurposeHolder;

import auth.AuthListener;
import auth.AuthManager;

import androidx.camera.core.processing.concurrent.OutputEdge;

import java.util.Map;

public final class DbCallTask implements Runnable {

    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * 0 runs the query, 1 runs the login, and any other value runs the camera link.
     */
    public final int kind;

    public DbCallTask(WKDBHelper owner, String tableName, String selection, String[] selectionArgs, String sortOrder, WKDBHelper.QueryCallback callback) {
        this.kind = 0;
        this.owner = owner;
        this.first = tableName;
        this.second = selection;
        // selectionArgs goes into fourth and sortOrder into third, and run() reads them back in
        // that crossed order.
        this.fourth = selectionArgs;
        this.third = sortOrder;
        this.fifth = callback;
    }

    /**
     * The holder is not stored. In this form, owner carries authCode rather than an owner
     * object.
     */
    public DbCallTask(MultiPurposeHolder holder, String zone, String phone, String password, String authCode, String inviteCode, AuthListener callback) {
        this.kind = 1;
        this.first = zone;
        this.second = phone;
        this.third = password;
        this.owner = authCode;
        this.fourth = inviteCode;
        this.fifth = callback;
    }

    public DbCallTask(MultiPurposeHolder owner, InternalCamera primaryCamera, InternalCamera secondaryCamera, OutputEdge primaryEdge, OutputEdge secondaryEdge, Map.Entry entry) {
        this.kind = 2;
        this.owner = owner;
        this.first = primaryCamera;
        this.second = secondaryCamera;
        this.third = primaryEdge;
        this.fourth = secondaryEdge;
        this.fifth = entry;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                WKDBHelper.runQuery((WKDBHelper) this.owner, (String)this.first, (String)this.second, (String[])this.fourth, (String)this.third, (WKDBHelper.QueryCallback)this.fifth);
                return;
            case 1:
                // An empty string fills the fifth argument and false the last.
                AuthManager.INSTANCE.login((String)this.first, (String)this.second, (String)this.third, (String)this.owner, "", (String)this.fourth, (AuthListener)this.fifth, false);
                return;
            default:
                ((MultiPurposeHolder) this.owner).linkOutput(
                        (InternalCamera)this.first, (InternalCamera)this.second,
                        (OutputEdge)this.third, (OutputEdge)this.fourth,
                        (Map.Entry)this.fifth);
                return;
        }
    }
}
