// Stand-in for a shortened Glide piece: a factory of a model loader.
package d3;

public interface u_2 {
    t_2 a(z_2 multiFactory);
}
