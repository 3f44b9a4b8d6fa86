package com.chat.uikit.group;

import android.os.Parcel;
import android.os.Parcelable;

import app.click.ParcelCreator;

/**
 * A group as the server describes it: its number (the channel id) and name.
 */
public class GroupEntity implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new ParcelCreator(0);

    public String group_no;
    public String name;

    public GroupEntity() {
    }

    public GroupEntity(Parcel in) {
        group_no = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group_no);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
