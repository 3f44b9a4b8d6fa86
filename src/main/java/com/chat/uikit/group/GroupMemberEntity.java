package com.chat.uikit.group;

import android.os.Parcel;
import android.os.Parcelable;

import app.click.ParcelCreator;

import com.lorvevan.wukongim.entity.WKChannelMember;

/**
 * A member row on the member pickers. A null member is the "everyone" row of the mention list.
 * checked and isCanCheck are 1 or 0.
 */
public class GroupMemberEntity implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new ParcelCreator(1);

    public WKChannelMember member;
    public int checked;
    public int isCanCheck = 1;

    public GroupMemberEntity() {
    }

    public GroupMemberEntity(WKChannelMember member) {
        this.member = member;
    }

    public GroupMemberEntity(Parcel in) {
        member = in.readParcelable(WKChannelMember.class.getClassLoader());
        checked = in.readInt();
        isCanCheck = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(member, flags);
        dest.writeInt(checked);
        dest.writeInt(isCanCheck);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
