package stats

/** One frame's capture timings (ms) and counts: window scans, window and surface screenshots, drawing, shapes. */
data class FrameStats(
    val scanMs: Float, val scanCount: Int,
    val windowCaptureMs: Float, val windowCaptureCount: Int,
    val surfaceCaptureMs: Float, val surfaceCaptureCount: Int,
    val drawMs: Float, val drawCount: Int,
    val shapeCount: Int,
)
