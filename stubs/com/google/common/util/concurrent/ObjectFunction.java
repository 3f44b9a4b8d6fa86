// Stand-in for a shortened Guava piece: a function from one value to another.
package com.google.common.util.concurrent;

import com.google.common.base.Function;

public interface ObjectFunction extends Function<Object, Object> {
}
