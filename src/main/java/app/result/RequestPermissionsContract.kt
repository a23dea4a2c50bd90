/*
 * Turns an array of permission names into a launch Intent, and turns the answer back into a map
 * from each name to whether it was granted.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Asks for several runtime permissions at once. The answer maps each asked permission to whether it
 * was granted; a cancelled request gives an empty map.
 */
class RequestPermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        // A missing extra in an OK answer also gives an empty map, not a set of denials.
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: return emptyMap()
        val grants = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
        // Names and results are paired by index, and a name with no result at its index counts as
        // denied: names [A, B] with results [0] give A granted and B denied.
        return permissions.indices.associate { permissions[it] to (grants.getOrNull(it) == PackageManager.PERMISSION_GRANTED) }
    }

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
