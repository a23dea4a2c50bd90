package app.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultContractTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun intentContractLaunchesTheIntentAndKeepsTheAnswer() {
        val contract = IntentResultContract()
        val intent = Intent(Intent.ACTION_PICK)
        assertSame(intent, contract.createIntent(context, intent))
        val result = contract.parseResult(Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertNull(result.data)
    }

    @Test
    fun permissionsContractMapsEachPermissionAndCancelGivesNothing() {
        val contract = i_2()
        val asked = arrayOf("a", "b")
        val intent = contract.createIntent(context, asked)
        assertEquals(asked.toList(), intent.getStringArrayExtra(i_2.EXTRA_PERMISSIONS)!!.toList())
        intent.putExtra(i_2.EXTRA_PERMISSION_GRANT_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(mapOf("a" to true, "b" to false), contract.parseResult(Activity.RESULT_OK, intent))
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, intent))
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_OK, Intent().putExtra(i_2.EXTRA_PERMISSIONS, asked)))
    }
}
