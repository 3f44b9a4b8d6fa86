// Stand-in for a shortened Material piece: a month of a year (a date picker's page), parcelled as two ints.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class o_2 implements Parcelable, Comparable<o_2> {
    public static final Parcelable.Creator<o_2> CREATOR = new Parcelable.Creator<o_2>() {
        @Override public o_2 createFromParcel(Parcel in) { return create(in.readInt(), in.readInt()); }
        @Override public o_2[] newArray(int size) { return new o_2[size]; }
    };

    public final int year;
    /** 0 for January. */
    public final int month;

    private o_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static o_2 create(int year, int month) {
        return new o_2(year, month);
    }

    @Override public int compareTo(o_2 o) { return year != o.year ? Integer.compare(year, o.year) : Integer.compare(month, o.month); }
    @Override public boolean equals(Object o) { return o instanceof o_2 && ((o_2) o).year == year && ((o_2) o).month == month; }
    @Override public int hashCode() { return year * 12 + month; }
    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
