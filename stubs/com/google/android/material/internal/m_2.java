// Stand-in for a shortened Material piece: a popup holder whose e holds the popup's state.
package com.google.android.material.internal;

public class m_2 {
    public Object e;

    public m_2(Object state) {
        this.e = state;
    }
}
