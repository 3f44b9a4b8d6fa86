// Stand-in for a shortened kotlin-reflect piece: a class's descriptor (name, type parameters, member scope).
package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassDecl {
    Name getName();

    /** The declared type parameters. */
    List<? extends TypeParameterDecl> getDeclaredTypeParameters();

    /** The scope of the class's members. */
    Scope getUnsubstitutedMemberScope();

    /** A scope of members. */
    interface Scope {
        /** The classifier named name, or null. */
        Object getContributedClassifier(Name name, NoLookupLocation location);
    }
}
