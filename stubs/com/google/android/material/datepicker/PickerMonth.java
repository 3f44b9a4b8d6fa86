// Stand-in for a shortened Material piece: a month of a year (a date picker's page), parcelled as two ints.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerMonth implements Parcelable, Comparable<PickerMonth> {
    public static final Parcelable.Creator<PickerMonth> CREATOR = new Parcelable.Creator<PickerMonth>() {
        @Override public PickerMonth createFromParcel(Parcel in) { return create(in.readInt(), in.readInt()); }
        @Override public PickerMonth[] newArray(int size) { return new PickerMonth[size]; }
    };

    public final int year;
    /** 0 for January. */
    public final int month;

    private PickerMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * Year and month are kept as given, unlike Material's Month, whose Calendar rolls a month of
     * 12 over into January of the next year.
     */
    public static PickerMonth create(int year, int month) {
        return new PickerMonth(year, month);
    }

    @Override public int compareTo(PickerMonth o) { return year != o.year ? Integer.compare(year, o.year) : Integer.compare(month, o.month); }
    @Override public boolean equals(Object o) { return o instanceof PickerMonth && ((PickerMonth) o).year == year && ((PickerMonth) o).month == month; }
    @Override public int hashCode() { return year * 12 + month; }
    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
