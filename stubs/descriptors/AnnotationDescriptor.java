// Stand-in for a kotlin-reflect descriptor type under a short name: an annotation's descriptor.
package descriptors;

public interface AnnotationDescriptor {
}
