package app.callback;

import static org.junit.Assert.assertEquals;

import kdescriptors.PropertyDecl;
import kreflect.DeclarationContainer;
import kreflect.MutablePropertyRef0;
import kreflect.MutablePropertyRef1;
import kreflect.MutablePropertyRef2;
import kreflect.PropertyRef0;
import kreflect.PropertyRef1;
import kreflect.PropertyRef2;

import org.junit.Test;

/** The reflect visitor gives a var a mutable reference and a val a read-only one, as kotlin-reflect does. */
public class PropertyReferenceTest {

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
        for (int receivers = 0; receivers < 3; receivers++) {
            assertEquals(mutable[receivers], visitor.D(property(true, receivers), null).getClass());
            assertEquals(readOnly[receivers], visitor.D(property(false, receivers), null).getClass());
        }
    }
}
