package jobs

/**
 * Supplies the debug text logged on each entry to scheduleJob.
 */
object ScheduleJobMessage : () -> String? {
    override fun invoke(): String = "scheduleJob()"
}
