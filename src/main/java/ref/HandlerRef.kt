package ref

import java.lang.ref.WeakReference

/**
 * Refers to its owner weakly, so a pending message does not keep the owner alive.
 */
class HandlerRef(owner: Any?) : WeakReference<Any?>(owner)
