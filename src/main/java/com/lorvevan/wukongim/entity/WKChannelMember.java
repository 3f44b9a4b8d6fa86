/*
 * Holds one channel member as stored in channel_members and makes it Parcelable. Only the channel
 * id and type, uid, name, member remark, four int flags and the forbidden expiration time cross
 * the parcel. Avatar, cache key, remark and version come back null or 0.
 */
package com.lorvevan.wukongim.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A member of a channel. Role 1 is the owner, 2 a manager, 0 everyone else. */
public class WKChannelMember implements Parcelable {
    public String channelID;
    public byte channelType;
    public String memberUID;
    public String memberName;
    public String memberRemark;
    public String memberAvatar;
    public String memberAvatarCacheKey;
    public String remark;
    public int role;
    public int status;
    public int robot;
    public int isDeleted;
    public long forbiddenExpirationTime;
    public long version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelID);
        dest.writeByte(channelType);
        dest.writeString(memberUID);
        dest.writeString(memberName);
        dest.writeString(memberRemark);
        // role, status, robot and isDeleted go as one array, and createFromParcel reads them by
        // index 0 to 3 in this same order.
        dest.writeIntArray(new int[]{role, status, robot, isDeleted});
        dest.writeLong(forbiddenExpirationTime);
    }

    public static final Creator<WKChannelMember> CREATOR = new Creator<WKChannelMember>() {
        @Override
        public WKChannelMember createFromParcel(Parcel in) {
            WKChannelMember member = new WKChannelMember();
            member.channelID = in.readString();
            member.channelType = in.readByte();
            member.memberUID = in.readString();
            member.memberName = in.readString();
            member.memberRemark = in.readString();
            int[] values = in.createIntArray();
            member.role = values[0];
            member.status = values[1];
            member.robot = values[2];
            member.isDeleted = values[3];
            // Read last because it was written last, after the int array; reading it in any other
            // position would shift every value after it.
            member.forbiddenExpirationTime = in.readLong();
            return member;
        }

        @Override
        public WKChannelMember[] newArray(int size) {
            return new WKChannelMember[size];
        }
    };
}
