// Stand-in for a kotlin-reflect piece under a short name: a value parameter's descriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDecl;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDefaults;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.PlainType;

public class ValueParameter implements ValueParameterDecl {
    public final Object container;
    public final Object original;
    public final int index;
    public final AnnotationDefaults annotations;
    public final Name name;
    private final PlainType type;
    public final boolean declaresDefaultValue;
    public final boolean isCrossinline;
    public final boolean isNoinline;
    public final PlainType varargElementType;
    public final SourceElement source;

    /**
     * Null annotations, name, type or source are stored as given in this stub, unlike
     * kotlin-reflect's Kotlin-compiled ValueParameterDescriptorImpl, whose constructor rejects
     * null for these parameters.
     */
    public ValueParameter(Object container, Object original, int index, AnnotationDefaults annotations, Name name,
            PlainType type, boolean declaresDefaultValue, boolean isCrossinline, boolean isNoinline,
            PlainType varargElementType, SourceElement source) {
        this.container = container;
        this.original = original;
        this.index = index;
        this.annotations = annotations;
        this.name = name;
        this.type = type;
        this.declaresDefaultValue = declaresDefaultValue;
        this.isCrossinline = isCrossinline;
        this.isNoinline = isNoinline;
        this.varargElementType = varargElementType;
        this.source = source;
    }

    @Override
    public PlainType getType() {
        return type;
    }
}
