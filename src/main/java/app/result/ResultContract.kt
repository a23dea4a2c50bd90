package app.result

import android.content.Context
import android.content.Intent

/**
 * A contract for asking another screen for a result: the input becomes the Intent that is launched,
 * and the answer (result code and intent) becomes the output.
 */
abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
