// Stand-in for a shortened Guava piece: whether only the platform's own type variables compare equal to it.
package com.google.common.reflect;

public final class TypeVariableEquality {
    public static final boolean NATIVE_TYPE_VARIABLE_ONLY = true;
}
