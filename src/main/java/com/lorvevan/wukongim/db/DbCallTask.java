package com.lorvevan.wukongim.db;

import androidx.camera.core.impl.a0_2;
import androidx.constraintlayout.motion.widget.MultiPurposeHolder;

import auth.AuthListener;
import auth.AuthManager;

import processing.OutputEdge;

import java.util.Map;

/**
 * Holds up to six untyped arguments. The constructor used sets kind, and kind decides how run()
 * casts and forwards those fields.
 */
public final class DbCallTask implements Runnable {

    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public DbCallTask(WKDBHelper owner, String tableName, String selection, String[] selectionArgs, String sortOrder, WKDBHelper.QueryCallback callback) {
        this.kind = 0;
        this.owner = owner;
        this.first = tableName;
        this.second = selection;
        // selectionArgs go into fourth and sortOrder into third. run() reads them back from the
        // same slots, so both places must change together.
        this.fourth = selectionArgs;
        this.third = sortOrder;
        this.fifth = callback;
    }

    /**
     * The holder is not stored. In this form, owner carries serverHost rather than an owner
     * object.
     */
    public DbCallTask(MultiPurposeHolder holder, String authKey, String mno, String env, String serverHost, String serverPort, AuthListener callback) {
        this.kind = 1;
        this.first = authKey;
        this.second = mno;
        this.third = env;
        this.owner = serverHost;
        this.fourth = serverPort;
        this.fifth = callback;
    }

    public DbCallTask(MultiPurposeHolder owner, a0_2 cameraDevice, a0_2 camera1, OutputEdge value2, OutputEdge value1, Map.Entry imagePair) {
        this.kind = 2;
        this.owner = owner;
        this.first = cameraDevice;
        this.second = camera1;
        this.third = value2;
        this.fourth = value1;
        this.fifth = imagePair;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                WKDBHelper.runQuery((WKDBHelper) this.owner, (String)this.first, (String)this.second, (String[])this.fourth, (String)this.third, (WKDBHelper.QueryCallback)this.fifth);
                return;
            case 1:
                // The login call receives an empty string in its fifth argument and false as its
                // last.
                AuthManager.INSTANCE.login((String)this.first, (String)this.second, (String)this.third, (String)this.owner, "", (String)this.fourth, (AuthListener)this.fifth, false);
                return;
            // Any kind other than 0 or 1 uses the camera field layout from the third constructor.
            default:
                ((MultiPurposeHolder) this.owner).linkOutput(
                        (a0_2)this.first, (a0_2)this.second,
                        (OutputEdge)this.third, (OutputEdge)this.fourth,
                        (Map.Entry)this.fifth);
                return;
        }
    }
}
