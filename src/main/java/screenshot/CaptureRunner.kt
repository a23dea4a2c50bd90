package screenshot

/** Holds the screenshot thread, started on first use. */
class CaptureRunner {
    val thread: Thread by lazy { CaptureThread().apply { start() } }
}
