/*
 * Supplies the debug text reporting that the JobManager was attached.
 */
package jobs

object AttachedMessage : () -> String? {
    override fun invoke(): String = "attach(): JobManager attached."
}
