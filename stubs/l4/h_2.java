// Stand-in for a shortened library piece: a marker type its implementers are handed as; no caller calls a member of it.
package l4;

public interface h_2 {
}
