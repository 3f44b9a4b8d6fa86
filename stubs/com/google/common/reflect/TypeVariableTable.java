// Stand-in for a shortened Guava piece: a type table mapping type variables to the types they stand for.
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public class TypeVariableTable {
    public final Map<TypeVariableMapKey, Type> map = new HashMap<>();

    /** The mapped type, or the variable itself when unmapped. */
    public Type resolve(TypeVariable<?> variable) {
        Type t = map.get(new TypeVariableMapKey(variable));
        return t == null ? variable : t;
    }
}
