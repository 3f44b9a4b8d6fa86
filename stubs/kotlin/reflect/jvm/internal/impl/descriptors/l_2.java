// Stand-in for a shortened kotlin-reflect piece: a visitor of declaration descriptors.
package kotlin.reflect.jvm.internal.impl.descriptors;

import kdescriptors.ClassDecl;
import kdescriptors.ConstructorDecl;
import kdescriptors.ModuleDecl;
import kdescriptors.PackageFragmentDecl;
import kdescriptors.PackageViewDecl;
import kdescriptors.PropertyDecl;
import kdescriptors.PropertyGetterDecl;
import kdescriptors.PropertySetterDecl;
import kdescriptors.ReceiverParameterDecl;
import kdescriptors.TypeAliasDecl;
import kdescriptors.TypeParameterDecl;
import kdescriptors.ValueParameterDecl;

public interface l_2<R, D> {
    R A(PackageFragmentDecl descriptor, D data);

    R D(PropertyDecl descriptor, D data);

    R G(ModuleDecl descriptor, D data);

    R I(TypeParameterDecl descriptor, D data);

    R K(t_2 descriptor, D data);

    R L(ClassDecl descriptor, D data);

    R e(ValueParameterDecl descriptor, D data);

    R j(PropertyGetterDecl descriptor, D data);

    R l(TypeAliasDecl descriptor, D data);

    R r(ConstructorDecl descriptor, D data);

    R t(PackageViewDecl descriptor, D data);

    R v(PropertySetterDecl descriptor, D data);

    R w(ReceiverParameterDecl descriptor, D data);
}
