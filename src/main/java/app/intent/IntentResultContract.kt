/*
 * Abstract contract that turns an input into an Intent and turns a result code and returned Intent
 * into a value. The default getSynchronousResult returns null, and subclasses may override it to
 * give a result directly.
 */
package app.intent

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class IntentResultContract {

    abstract fun createIntent(context: Context, input: Any): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    open fun getSynchronousResult(
        context: Context,
        input: Any?,
    ): SynchronousResult<Any?>? {
        return null
    }
}
