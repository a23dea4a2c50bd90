package jobs

/**
 * Supplies the debug text logged when canSchedule refuses the job.
 */
object ScheduleLimitMessage : () -> String? {
        override fun invoke(): String = "scheduleJob(): job was not scheduled, limit was reached"
    }
