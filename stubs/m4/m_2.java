// Stand-in for a shortened library piece: a marker type its implementers are handed as; no caller calls a member of it.
package m4;

public interface m_2 {
}
