/*
 * Holds one message with its store position, server ids, channel, sender and content, and makes it
 * Parcelable. setting and remoteExtra start as fresh objects, so they are non-null on a new
 * instance. Parceling carries twelve scalar fields. setting, remoteExtra, the content model, the
 * sender channel and member, and the other flags are not written, so an unparceled message gets
 * new empty setting and remoteExtra objects and nulls or zeros elsewhere.
 */
package com.lorvevan.wukongim.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvevan.wukongim.msgmodel.WKMessageContent;

/**
 * A message. clientSeq is its row in the local store and clientMsgNO its client-made id;
 * messageID and messageSeq come from the server's acknowledgement. status: 0 sending, 1 sent,
 * 2 failed.
 */
public class WKMsg implements Parcelable {
    public long clientSeq;
    public String clientMsgNO;
    public String messageID;
    public int messageSeq;
    public long orderSeq;
    public String channelID;
    public byte channelType;
    public String fromUID;
    public int type;
    public String content;
    public int status;
    public int voiceStatus;
    public long timestamp;
    public String createdAt;
    public int isDeleted;
    public int flame;
    public int viewed;
    public long viewedAt;
    public WKMsgSetting setting = new WKMsgSetting();
    public WKMsgExtra remoteExtra = new WKMsgExtra();
    public WKMessageContent baseContentMsgModel;
    public WKChannel from;
    /**
     * Private, unlike the other fields, so it is reached only through getMemberOfFrom and
     * setMemberOfFrom.
     */
    private WKChannelMember memberOfFrom;

    public WKChannel getFrom() {
        return from;
    }

    public void setFrom(WKChannel from) {
        this.from = from;
    }

    public WKChannelMember getMemberOfFrom() {
        return memberOfFrom;
    }

    public void setMemberOfFrom(WKChannelMember memberOfFrom) {
        this.memberOfFrom = memberOfFrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(clientSeq);
        dest.writeString(clientMsgNO);
        dest.writeString(messageID);
        dest.writeInt(messageSeq);
        dest.writeLong(orderSeq);
        dest.writeString(channelID);
        dest.writeByte(channelType);
        dest.writeString(fromUID);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeInt(status);
        dest.writeLong(timestamp);
    }

    public static final Creator<WKMsg> CREATOR = new Creator<WKMsg>() {
        @Override
        public WKMsg createFromParcel(Parcel in) {
            WKMsg msg = new WKMsg();
            // Each read mirrors writeToParcel step for step; messageSeq is an int and orderSeq a
            // long, so swapping their reads would misalign every later value.
            msg.clientSeq = in.readLong();
            msg.clientMsgNO = in.readString();
            msg.messageID = in.readString();
            msg.messageSeq = in.readInt();
            msg.orderSeq = in.readLong();
            msg.channelID = in.readString();
            msg.channelType = in.readByte();
            msg.fromUID = in.readString();
            msg.type = in.readInt();
            msg.content = in.readString();
            msg.status = in.readInt();
            msg.timestamp = in.readLong();
            return msg;
        }

        @Override
        public WKMsg[] newArray(int size) {
            return new WKMsg[size];
        }
    };
}
