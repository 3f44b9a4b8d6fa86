// Stand-in for datatransport's store function under a short name: a step run on a database or a cursor.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface DbFunction {
    Object apply(Object input);
}
