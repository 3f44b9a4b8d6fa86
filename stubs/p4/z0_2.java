// Stand-in for a shortened library piece: told of a record picked from a list and of each tick of its timer.
package p4;

import nc.d_2;

public interface z0_2 {
    void onRecordSelected(d_2 record);

    void onTick(d_2 record);
}
