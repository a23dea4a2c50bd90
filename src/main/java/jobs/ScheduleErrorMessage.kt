package jobs

/**
 * Supplies the debug text logged when scheduling threw an exception.
 */
object ScheduleErrorMessage : () -> String? {
    override fun invoke(): String = "scheduleJob(): job was not scheduled, error"
}
