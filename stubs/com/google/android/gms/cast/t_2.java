// Stand-in for a shortened Cast piece: a seek request (position in ms, whether playback resumes).
package com.google.android.gms.cast;

public class t_2 {
    public final long a;
    public final boolean b;

    public t_2(long position, boolean resume) {
        this.a = position;
        this.b = resume;
    }
}
