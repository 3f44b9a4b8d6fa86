// Stand-in for a shortened library piece: a marker type its callers are handed as; they call none of its members.
package p4;

public interface j0_2 {
}
