package tasks

/** The Play services task source whose result or failure a pending completion is told of. */
typealias FutureListener = com.google.android.gms.tasks.TaskCompletionSource<Any?>
