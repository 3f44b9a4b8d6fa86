// Stand-in for a shortened kotlin-reflect piece: a visitor of an annotation's arguments.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface AnnotationArgumentVisitor {
    /** A plain value. */
    void visit(Name name, Object value);

    /** A class literal. */
    void visitClassLiteral(Name name, ClassLiteralValue value);

    /** An enum entry. */
    void visitEnum(Name name, ClassId enumClassId, Name enumEntryName);

    /** A nested annotation: the visitor of its arguments, or null to skip it. */
    AnnotationArgumentVisitor visitAnnotation(ClassId classId, Name name);

    /** An array: the visitor of its elements, or null to skip it. */
    AnnotationArrayArgumentVisitor visitArray(Name name);

    /** The end of the arguments. */
    void visitEnd();
}
