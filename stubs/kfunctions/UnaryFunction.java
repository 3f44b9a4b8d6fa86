// Stand-in for a shortened Kotlin library piece: a function of one argument.
package kfunctions;

public interface UnaryFunction<T, R> {
    R invoke(T it);
}
