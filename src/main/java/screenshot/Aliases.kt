package screenshot

/** The screenshot step names of the frame capture are the capture session's classes. */
internal typealias CaptureStep = app.capture.CaptureStep
internal typealias PendingCapture = app.capture.WindowTarget
internal typealias ViewFilter = app.capture.ViewMatcher
