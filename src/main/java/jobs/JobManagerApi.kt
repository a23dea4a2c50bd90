package jobs

/** Schedules background jobs. */
interface JobManagerApi {
    fun scheduleJob(jobType: JobType)
}
