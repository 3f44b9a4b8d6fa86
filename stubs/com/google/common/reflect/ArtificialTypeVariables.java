// Stand-in for a shortened Guava piece: builds a type variable with the given declaration, name and bounds.
package com.google.common.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;

public final class ArtificialTypeVariables {
    public static <D extends GenericDeclaration> TypeVariable<D> newArtificialTypeVariable(D declaration, String name, Type... bounds) {
        Type[] b = bounds.length == 0 ? new Type[] {Object.class} : bounds.clone();
        return new TypeVariable<D>() {
            @Override public Type[] getBounds() { return b.clone(); }
            @Override public D getGenericDeclaration() { return declaration; }
            @Override public String getName() { return name; }
            @Override public AnnotatedType[] getAnnotatedBounds() { return new AnnotatedType[0]; }
            @Override public <T extends Annotation> T getAnnotation(Class<T> c) { return null; }
            @Override public Annotation[] getAnnotations() { return new Annotation[0]; }
            @Override public Annotation[] getDeclaredAnnotations() { return new Annotation[0]; }
            @Override public String toString() { return name; }
            @Override public int hashCode() { return declaration.hashCode() ^ name.hashCode(); }
            // Bounds are compared here too, unlike Guava, whose artificial type variables compare
            // equal on name and generic declaration alone.
            @Override public boolean equals(Object o) {
                return o instanceof TypeVariable && ((TypeVariable<?>) o).getName().equals(name)
                        && ((TypeVariable<?>) o).getGenericDeclaration().equals(declaration)
                        && Arrays.equals(((TypeVariable<?>) o).getBounds(), b);
            }
        };
    }
}
