package jobs

import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context

/** The capture's background job: runs CaptureJobService once, as soon as the system allows. */
class CaptureJobType : JobType {
    override fun createJobInfo(context: Context): JobInfo =
        JobInfo.Builder(JOB_ID, ComponentName(context, CaptureJobService::class.java))
            .setOverrideDeadline(0)
            .build()

    override fun canSchedule(pendingCount: Int): Boolean = pendingCount < MAX_PENDING_JOBS

    companion object {
        const val JOB_ID = 1

        /** JobScheduler refuses more than 150 pending jobs per app. */
        const val MAX_PENDING_JOBS = 150
    }
}
