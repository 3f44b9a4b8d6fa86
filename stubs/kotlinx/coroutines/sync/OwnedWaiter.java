// Stand-in for a shortened kotlinx-coroutines piece: a waiter of a mutex together with its owner.
package kotlinx.coroutines.sync;

public class OwnedWaiter {
}
