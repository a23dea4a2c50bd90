/*
 * Robolectric tests for a job manager that schedules the capture job with the system JobScheduler
 * and logs each attempt under one tag. The first test depends on the application having scheduled
 * the job during startup. The second test clears that state and then drives three paths that do
 * not schedule: a scheduler failure, the pending-job limit, and an exception from canSchedule.
 */
package jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class JobManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = app.getSystemService(JobScheduler::class.java)!!
    private val service = ComponentName(app, CaptureJobService::class.java)

    /**
     * Only messages logged under the manager's tag are compared, so log lines from other code do
     * not affect the assertions.
     */
    private fun logs() = ShadowLog.getLogsForTag("SR_JobManager").map { it.msg }

    @Test
    fun theAppSchedulesTheCaptureJobForItsService() {
        // The test schedules nothing itself, so this single pending job must come from the
        // application's startup.
        assertEquals(service, scheduler.allPendingJobs.single().service)
        assertEquals(listOf("scheduleJob()"), logs())
        assertTrue(JobManager.instance is JobManager)
    }

    @Test
    fun limitFailureAndErrorAreLoggedInsteadOfScheduling() {
        // The job and log line left by startup are cleared first, so the counts below include only
        // this test's calls.
        scheduler.cancelAll()
        ShadowLog.clear()
        val manager = JobManager(app)
        // The shadow scheduler rejects JOB_ID, so the first call below logs "failure".
        shadowOf(scheduler).failOnJob(CaptureJobType.JOB_ID)
        manager.scheduleJob(CaptureJobType())
        // Fills the scheduler with MAX_PENDING_JOBS unrelated jobs (ids from 100), so the next
        // canSchedule check sees the limit.
        repeat(CaptureJobType.MAX_PENDING_JOBS) {
            scheduler.schedule(JobInfo.Builder(100 + it, service).setOverrideDeadline(0).build())
        }
        manager.scheduleJob(CaptureJobType())
        // Delegates everything to a real CaptureJobType except canSchedule, which throws, to reach
        // the "error" branch.
        manager.scheduleJob(object : JobType by CaptureJobType() {
            override fun canSchedule(pendingCount: Int): Boolean = throw IllegalStateException()
        })
        assertEquals(
            listOf("failure", "limit was reached", "error").flatMap {
                listOf("scheduleJob()", "scheduleJob(): job was not scheduled, $it")
            },
            logs()
        )
        // The count equals only the filler jobs, so none of the three scheduleJob calls added a
        // job.
        assertEquals(CaptureJobType.MAX_PENDING_JOBS, scheduler.allPendingJobs.size)
    }
}
