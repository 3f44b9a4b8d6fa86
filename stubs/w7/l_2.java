// Stand-in for a shortened Play services piece: a remote call made with a client and completed through a task source.
package w7;

public interface l_2<A, B> {
    void accept(A client, B completion);
}
