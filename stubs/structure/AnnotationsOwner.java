// Stand-in for a kotlin-reflect piece under a short name: a Java element that carries annotations.
package structure;

public interface AnnotationsOwner {
}
