// Stand-in for a shortened datatransport piece: a factory that makes a value on each get().
package com.google.android.datatransport.runtime.dagger.internal;

public interface b_2<T> extends Factory<T> {
}
