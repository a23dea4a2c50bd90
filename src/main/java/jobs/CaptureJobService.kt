package jobs

import android.app.job.JobParameters
import android.app.job.JobService

/** Runs the capture's background job; it has no work of its own, so each run ends at once. */
class CaptureJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean = false
}
