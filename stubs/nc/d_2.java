// Stand-in for a shortened library piece: a record handed to a picker's listeners.
package nc;

public class d_2 {
}
