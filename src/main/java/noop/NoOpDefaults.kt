package noop

import io.sentry.g2_2

/** The shared instance that does nothing. */
object NoOpDefaults {
    @JvmField
    val instance: g2_2 = object : g2_2 {}
}
