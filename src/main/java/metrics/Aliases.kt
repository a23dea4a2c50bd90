package metrics

typealias CaptureStats = capture.CaptureStats
