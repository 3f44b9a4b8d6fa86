// Stand-in for a shortened Guava piece: a type resolver that replaces type variables through a type table.
package com.google.common.reflect;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class TableTypeResolver {
    private final TypeVariableTable table;

    public TableTypeResolver(TypeVariableTable table) {
        this.table = table;
    }

    public Type resolveType(Type type) {
        if (type instanceof TypeVariable) {
            Type resolved = table.resolve((TypeVariable<?>) type);
            return resolved == type ? type : resolveType(resolved);
        }
        if (type instanceof GenericArrayType) {
            Type component = resolveType(((GenericArrayType) type).getGenericComponentType());
            return component instanceof Class ? java.lang.reflect.Array.newInstance((Class<?>) component, 0).getClass() : type;
        }
        // Parameterized and wildcard types come back unresolved in this stub, unlike Guava's
        // TypeResolver, which resolves the type variables inside them.
        return type;
    }

    public Type[] resolveTypes(Type[] types) {
        Type[] out = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            out[i] = resolveType(types[i]);
        }
        return out;
    }
}
