package app.scheduling

import java.util.concurrent.ScheduledExecutorService

/** Runs delayed background work. */
typealias Scheduler = ScheduledExecutorService
