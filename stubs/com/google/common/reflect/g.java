// Stand-in for a shortened Guava piece: a type variable as a map key (equal when declaration and name are).
package com.google.common.reflect;

import java.lang.reflect.TypeVariable;
import java.util.Objects;

public final class g {
    public final TypeVariable<?> a;

    public g(TypeVariable<?> variable) {
        this.a = variable;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g && ((g) o).a.getGenericDeclaration().equals(a.getGenericDeclaration())
                && ((g) o).a.getName().equals(a.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(a.getGenericDeclaration(), a.getName());
    }
}
