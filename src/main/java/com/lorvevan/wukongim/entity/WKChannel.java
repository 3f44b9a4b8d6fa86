/*
 * Describes one channel row from the local store and makes it Parcelable so it can pass between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order. Only the id, type, name, remark, avatar and six int flags cross the parcel;
 * every other field arrives at its Java default of null or 0.
 */
package com.lorvevan.wukongim.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** A channel: a person (type 1) or a group (type 2), kept in the local store. */
public class WKChannel implements Parcelable {
    public String channelID;
    public byte channelType;
    public String channelName;
    public String channelRemark;
    public String avatar;
    public String avatarCacheKey;
    public int status;
    public int online;
    public long lastOffline;
    public int receipt;
    public int robot;
    public String category;
    public int top;
    public int mute;
    public int showNick;
    public int follow;
    public int save;
    public int forbidden;
    public int invite;
    public int flame;
    public int flameSecond;
    public int deviceFlag;
    public int isDeleted;
    public String parentChannelID;
    public byte parentChannelType;
    /**
     * Untyped maps; ChannelManager saves them as JSON text and reads back the parsed values.
     */
    public HashMap remoteExtraMap;
    public HashMap localExtra;

    public WKChannel() {
    }

    public WKChannel(String channelID, byte channelType) {
        this.channelID = channelID;
        this.channelType = channelType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelID);
        dest.writeByte(channelType);
        dest.writeString(channelName);
        dest.writeString(channelRemark);
        dest.writeString(avatar);
        // The six ints travel as one array in this order, and createFromParcel reads them back by
        // index 0 to 5, so a new flag must be added on both sides.
        dest.writeIntArray(new int[]{status, receipt, robot, forbidden, follow, isDeleted});
    }

    public static final Creator<WKChannel> CREATOR = new Creator<WKChannel>() {
        @Override
        public WKChannel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the id string is read before the type
            // byte, matching the write order.
            WKChannel channel = new WKChannel(in.readString(), in.readByte());
            channel.channelName = in.readString();
            channel.channelRemark = in.readString();
            channel.avatar = in.readString();
            int[] values = in.createIntArray();
            channel.status = values[0];
            channel.receipt = values[1];
            channel.robot = values[2];
            channel.forbidden = values[3];
            channel.follow = values[4];
            channel.isDeleted = values[5];
            return channel;
        }

        @Override
        public WKChannel[] newArray(int size) {
            return new WKChannel[size];
        }
    };
}
