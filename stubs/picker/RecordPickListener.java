// Stand-in for a record picker's listener (a library piece): told of a record picked from a list and of each tick of its timer.
package picker;

public interface RecordPickListener {
    void onRecordSelected(PickedRecord record);

    void onTick(PickedRecord record);
}
