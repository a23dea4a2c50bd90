/*
 * Schedules JobScheduler jobs built from JobType values and logs the outcome at debug level.
 * scheduleJob builds the JobInfo, lets the job type judge the app's pending-job count, then
 * submits through the system scheduler, fetched once on first use. Refusals, failures and
 * exceptions are logged, never thrown.
 */
package jobs

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import app.logging.Logger

internal class JobManager(context: Application) : JobManagerApi {

    private val context: Context = context
    private val schedulerLazy = lazy {
        this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }

    override fun scheduleJob(jobType: JobType) {
        Logger.debug(32L, "JobManager", ScheduleJobMessage)
        val jobInfo: JobInfo = jobType.createJobInfo(context)
        try {
            val message = if (jobType.canSchedule(getScheduler().allPendingJobs.size)) {
                // A successful schedule returns early, so only the three unsuccessful paths log a
                // second message.
                if (getScheduler().schedule(jobInfo) != JobScheduler.RESULT_FAILURE) {
                    return
                }
                ScheduleFailedMessage
            } else {
                ScheduleLimitMessage
            }

            Logger.debug(32L, "JobManager", message)
        } catch (ignored: Exception) {
            Logger.debug(32L, "JobManager", ScheduleErrorMessage)
        }
    }

    fun getScheduler(): JobScheduler = schedulerLazy.value

    companion object {
        @JvmField
        internal var instance: JobManagerApi? = null
    }
}
