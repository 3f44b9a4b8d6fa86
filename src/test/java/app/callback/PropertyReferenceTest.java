/*
 * Checks that visiting a property declaration yields a reference class chosen by two inputs:
 * whether the declaration is a var, and how many receivers it has, from zero to two. A stub
 * declaration stands in for each case, and the visitor's result class is compared against
 * index-matched arrays of expected classes.
 */
package app.callback;

import static org.junit.Assert.assertEquals;

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDecl;
import kotlin.reflect.jvm.internal.DeclarationContainer;
import kotlin.reflect.jvm.internal.MutablePropertyRef0;
import kotlin.reflect.jvm.internal.MutablePropertyRef1;
import kotlin.reflect.jvm.internal.MutablePropertyRef2;
import kotlin.reflect.jvm.internal.PropertyRef0;
import kotlin.reflect.jvm.internal.PropertyRef1;
import kotlin.reflect.jvm.internal.PropertyRef2;

import org.junit.Test;

/** The reflect visitor gives a var a mutable reference and a val a read-only one, as kotlin-reflect does. */
public class PropertyReferenceTest {

    /**
     * Receivers are counted cumulatively: 1 gives only a dispatch receiver, 2 adds an extension
     * receiver, and 0 gives neither.
     */
    private static PropertyDecl property(boolean isVar, int receivers) {
        return new PropertyDecl() {
            @Override
            public Object getDispatchReceiver() {
                return receivers > 0 ? "dispatch" : null;
            }

            @Override
            public Object getExtensionReceiver() {
                return receivers > 1 ? "extension" : null;
            }

            @Override
            public boolean isVar() {
                return isVar;
            }
        };
    }

    @Test
    public void varsGetMutableReferencesAndValsReadOnlyOnesForEachReceiverCount() {
        MultiCallback visitor = new MultiCallback(new DeclarationContainer() { }, 0);
        Class<?>[] mutable = {MutablePropertyRef0.class, MutablePropertyRef1.class, MutablePropertyRef2.class};
        Class<?>[] readOnly = {PropertyRef0.class, PropertyRef1.class, PropertyRef2.class};
        // The loop index is both the receiver count and the array index, so 2 receivers with isVar
        // true must yield MutablePropertyRef2.
        for (int receivers = 0; receivers < 3; receivers++) {
            assertEquals(mutable[receivers], visitor.visitPropertyDescriptor(property(true, receivers), null).getClass());
            assertEquals(readOnly[receivers], visitor.visitPropertyDescriptor(property(false, receivers), null).getClass());
        }
    }
}
