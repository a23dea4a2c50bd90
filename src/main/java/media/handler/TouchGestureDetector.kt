package media.handler

import app.touch.TouchTracker

/** The gesture detector part of a TouchTracker. */
class TouchGestureDetector(tracker: TouchTracker)
