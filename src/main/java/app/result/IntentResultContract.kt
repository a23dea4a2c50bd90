/*
 * Uses the input Intent unchanged as the launch intent and wraps the result code and data in an
 * ActivityResult.
 */
package app.result

import android.content.Context
import android.content.Intent
import app.activity.ActivityResult

class IntentResultContract : ResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
