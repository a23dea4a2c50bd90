package jobs

/**
 * Supplies the debug text logged when the scheduler returned RESULT_FAILURE.
 */
object ScheduleFailedMessage : () -> String? {
    override fun invoke(): String = "scheduleJob(): job was not scheduled, failure"
}
