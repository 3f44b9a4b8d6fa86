// Stand-in for a kotlin-reflect piece under a short name: the descriptor of a function type's invoke (receivers, parameters, return type, modality, visibility).
package kotlin.reflect.jvm.internal.impl.builtins.functions;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDecl;
import kotlin.reflect.jvm.internal.impl.types.PlainType;

public class FunctionInvoke {
    public final FunctionClass container;
    public final Object original;
    public final CallableMemberDescriptor.Kind kind;
    public final boolean isReflect;
    /** Whether the descriptor was made by the compiler rather than declared. */
    public boolean synthesized;
    public ReceiverParameterDecl extensionReceiver;
    public ReceiverParameterDecl dispatchReceiver;
    public List<?> contextReceivers;
    public List<?> typeParameters;
    public List<?> valueParameters;
    public PlainType returnType;
    public Modality modality;
    public DescriptorVisibility visibility;

    public FunctionInvoke(FunctionClass container, Object original, CallableMemberDescriptor.Kind kind, boolean isReflect) {
        this.container = container;
        this.original = original;
        this.kind = kind;
        this.isReflect = isReflect;
    }

    /**
     * This stub only stores each argument as given, whereas kotlin-reflect's initialize copies the
     * type and value parameter lists and throws IllegalStateException when a parameter's index
     * differs from its position.
     */
    public FunctionInvoke initialize(ReceiverParameterDecl extensionReceiver, ReceiverParameterDecl dispatchReceiver,
            List<?> contextReceivers, List<?> typeParameters, List<?> valueParameters, PlainType returnType,
            Modality modality, DescriptorVisibility visibility) {
        this.extensionReceiver = extensionReceiver;
        this.dispatchReceiver = dispatchReceiver;
        this.contextReceivers = contextReceivers;
        this.typeParameters = typeParameters;
        this.valueParameters = valueParameters;
        this.returnType = returnType;
        this.modality = modality;
        this.visibility = visibility;
        return this;
    }
}
