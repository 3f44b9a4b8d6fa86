// Stand-in for a shortened Guava piece: a type variable as a map key (equal when declaration and name are).
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;
import java.util.Objects;

public final class TypeVariableMapKey {
    public final TypeVariable<?> variable;

    public TypeVariableMapKey(TypeVariable<?> variable) {
        this.variable = variable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeVariableMapKey && ((TypeVariableMapKey) o).variable.getGenericDeclaration().equals(variable.getGenericDeclaration())
                && ((TypeVariableMapKey) o).variable.getName().equals(variable.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(variable.getGenericDeclaration(), variable.getName());
    }
}
