// Stand-in for a shortened Material piece: a slider's saved state (range, values, step, focus).
package com.google.android.material.slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import java.util.ArrayList;

public class SliderSavedState extends View.BaseSavedState {
    public float valueFrom;
    public float valueTo;
    public ArrayList<Float> values = new ArrayList<>();
    public float stepSize;
    public boolean hasFocus;

    public SliderSavedState(Parcelable superState) {
        super(superState);
    }

    public SliderSavedState(Parcel source, ClassLoader loader) {
        super(source);
        valueFrom = source.readFloat();
        valueTo = source.readFloat();
        source.readList(values, Float.class.getClassLoader());
        stepSize = source.readFloat();
        hasFocus = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(valueFrom);
        out.writeFloat(valueTo);
        out.writeList(values);
        out.writeFloat(stepSize);
        out.writeInt(hasFocus ? 1 : 0);
    }
}
