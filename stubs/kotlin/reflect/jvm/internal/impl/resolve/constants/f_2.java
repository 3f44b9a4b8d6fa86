// Stand-in for a shortened kotlin-reflect piece: a class literal value of an annotation argument.
package kotlin.reflect.jvm.internal.impl.resolve.constants;

public class f_2 {
}
