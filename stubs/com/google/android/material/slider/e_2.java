// Stand-in for a shortened Material piece: a slider's saved state (range, values, step, focus).
package com.google.android.material.slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import java.util.ArrayList;

public class e_2 extends View.BaseSavedState {
    public float a;
    public float b;
    public ArrayList<Float> c = new ArrayList<>();
    public float d;
    public boolean e;

    public e_2(Parcelable superState) {
        super(superState);
    }

    public e_2(Parcel source, ClassLoader loader) {
        super(source);
        a = source.readFloat();
        b = source.readFloat();
        source.readList(c, Float.class.getClassLoader());
        d = source.readFloat();
        e = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(a);
        out.writeFloat(b);
        out.writeList(c);
        out.writeFloat(d);
        out.writeInt(e ? 1 : 0);
    }
}
