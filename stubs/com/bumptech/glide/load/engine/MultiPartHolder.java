// Stand-in for a shortened Glide piece: a holder of engine job parts (executors, listeners, pool), also an annotation-argument visitor that collects arguments into arguments.
package com.bumptech.glide.load.engine;

import java.util.HashMap;
import java.util.Map;

public class MultiPartHolder {
    public Object diskCacheExecutor, sourceUnlimitedExecutor, animationExecutor, engineJobListener, resourceListener, pool;
    /** The collected annotation arguments; read as the source executor when the holder gives engine job parts. */
    public Object arguments = new HashMap<Object, Object>();

    @SuppressWarnings("unchecked")
    private Map<Object, Object> arguments() {
        return (Map<Object, Object>) arguments;
    }

    public void visitEnd() {
    }

    public void visit(Object name, Object value) {
        arguments().put(name, value);
    }

    public void visitClassLiteral(Object name, Object value) {
        arguments().put(name, value);
    }

    public void visitEnum(Object name, Object enumClassId, Object enumEntryName) {
        arguments().put(name, enumEntryName);
    }

    /** No visitor for a nested annotation argument. */
    public <T> T visitAnnotation(Object classId, Object name) {
        return null;
    }

    /** No visitor for an array argument. */
    public <T> T visitArray(Object name) {
        return null;
    }
}
