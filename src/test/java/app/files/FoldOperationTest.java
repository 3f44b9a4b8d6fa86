/*
 * FoldOperation is a two-argument function whose behaviour is picked by the number given to its
 * constructor. Kind 0 is tested as a comparison of FileItem times. Kind 2 is tested as adding an
 * element to a coroutine context. Kinds 8 and 9 are tested as folds over a context that find a
 * ThreadContextElement or update the thread state for one.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadContextElementKt;
import kotlinx.coroutines.internal.ContextThreadState;

import org.junit.Test;

public class FoldOperationTest {

    @Test
    public void fileItemsAreOrderedByTime() {
        FileItem older = new FileItem();
        older.setTime(1_000L);
        FileItem newer = new FileItem();
        // Three billion does not fit in an int, so the order must stay correct for times beyond
        // int range.
        newer.setTime(3_000_000_000L);
        FoldOperation byTime = new FoldOperation(0);

        assertTrue((Integer) byTime.invoke(older, newer) < 0);
        assertTrue((Integer) byTime.invoke(newer, older) > 0);
        // Equal times compare as 0.
        assertEquals(0, byTime.invoke(newer, newer));
    }

    @Test
    public void addingAnElementReplacesItsKeyAndKeepsTheInterceptorLast() {
        FoldOperation plus = new FoldOperation(2);
        CoroutineContext left = Dispatchers.getUnconfined().plus(new CoroutineName("a"));
        CoroutineName b = new CoroutineName("b");

        // Adding name b to a context that already has name a replaces a under the same key.
        CoroutineContext result = (CoroutineContext) plus.invoke(left, b);

        assertSame(b, result.get(CoroutineName.Key));
        assertSame(Dispatchers.getUnconfined(), result.get(kotlin.coroutines.ContinuationInterceptor.Key));
        // The string form lists b first and the Unconfined interceptor last.
        assertEquals("[CoroutineName(b), Dispatchers.Unconfined]", result.toString());
    }

    @Test
    public void theThreadContextElementIsFoundAndUpdatesItsThread() {
        ThreadLocal<String> local = new ThreadLocal<>();
        local.set("old");
        ThreadContextElement<String> element = ThreadContextElementKt.asContextElement(local, "new");
        CoroutineContext context = new CoroutineName("a").plus(element).plus(Dispatchers.getUnconfined());

        // Folding from null with kind 8 returns the single ThreadContextElement found in the
        // context.
        assertSame(element, context.fold(null, new FoldOperation(8)));

        // Sized for one thread context element, matching the single element in the context.
        ContextThreadState state = new ContextThreadState(context, 1);
        // The fold returns the same state object and, as a side effect, sets the thread-local to
        // the element's value "new".
        assertSame(state, context.fold(state, new FoldOperation(9)));
        assertEquals("new", local.get());
    }
}
