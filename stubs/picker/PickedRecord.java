// Stand-in for a record picker's record (a library piece): the value handed to the picker's listeners.
package picker;

public class PickedRecord {
}
