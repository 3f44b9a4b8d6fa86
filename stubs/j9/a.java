// Stand-in for a shortened library piece: a callback told of a request's success (with its text) or its failure.
package j9;

public interface a {
    void c(String result);

    void g();
}
