package app.scheduling

import java.util.concurrent.Executor

/** An Executor that runs its work on the scheduler. */
class SchedulerAdapter(private val scheduler: Scheduler) : Executor {
    override fun execute(command: Runnable) {
        scheduler.execute(command)
    }
}
