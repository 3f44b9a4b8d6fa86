// Stand-in for a shortened Guava piece: a type variable as a map key (equal when declaration and name are).
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;
import java.util.Objects;

public final class TypeVariableMapKey {
    public final TypeVariable<?> a;

    public TypeVariableMapKey(TypeVariable<?> variable) {
        this.a = variable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeVariableMapKey && ((TypeVariableMapKey) o).a.getGenericDeclaration().equals(a.getGenericDeclaration())
                && ((TypeVariableMapKey) o).a.getName().equals(a.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(a.getGenericDeclaration(), a.getName());
    }
}
