// Stand-in for a shortened Glide piece: a holder of engine job parts (b..h), also an annotation-argument visitor that collects arguments into c.
package com.bumptech.glide.load.engine;

import java.util.HashMap;
import java.util.Map;

public class m_2 {
    public Object b, d, e, f, g_2, h;
    public Object c = new HashMap<Object, Object>();

    @SuppressWarnings("unchecked")
    private Map<Object, Object> arguments() {
        return (Map<Object, Object>) c;
    }

    public void l() {
    }

    public void o(Object name, Object value) {
        arguments().put(name, value);
    }

    public void p(Object name, Object value) {
        arguments().put(name, value);
    }

    public void n(Object name, Object enumClassId, Object enumEntryName) {
        arguments().put(name, enumEntryName);
    }

    /** No visitor for a nested annotation argument. */
    public <T> T m(Object classId, Object name) {
        return null;
    }

    /** No visitor for an array argument. */
    public <T> T r(Object name) {
        return null;
    }
}
