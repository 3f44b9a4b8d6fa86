// Stand-in for a shortened kotlin-reflect piece: a visitor of declaration descriptors.
package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Unlike kotlin-reflect's visitor, this stub declares no visitScriptDescriptor method.
 */
public interface DeclarationVisitor<R, D> {
    R visitPackageFragmentDescriptor(PackageFragmentDecl descriptor, D data);

    R visitPropertyDescriptor(PropertyDecl descriptor, D data);

    R visitModuleDeclaration(ModuleDecl descriptor, D data);

    R visitTypeParameterDescriptor(TypeParameterDecl descriptor, D data);

    R visitFunctionDescriptor(FunctionDecl descriptor, D data);

    R visitClassDescriptor(ClassDecl descriptor, D data);

    R visitValueParameterDescriptor(ValueParameterDecl descriptor, D data);

    R visitPropertyGetterDescriptor(PropertyGetterDecl descriptor, D data);

    R visitTypeAliasDescriptor(TypeAliasDecl descriptor, D data);

    R visitConstructorDescriptor(ConstructorDecl descriptor, D data);

    R visitPackageViewDescriptor(PackageViewDecl descriptor, D data);

    R visitPropertySetterDescriptor(PropertySetterDecl descriptor, D data);

    R visitReceiverParameterDescriptor(ReceiverParameterDecl descriptor, D data);
}
