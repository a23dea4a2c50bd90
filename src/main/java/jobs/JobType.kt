package jobs

import android.app.job.JobInfo
import android.content.Context

/** A kind of background job: what to run, and whether one more may be scheduled. */
interface JobType {
    fun createJobInfo(context: Context): JobInfo

    /** Whether the job may be scheduled while the app has pendingCount jobs pending. */
    fun canSchedule(pendingCount: Int): Boolean
}
