package app.touch

/** The tool of a pointer, from MotionEvent's tool type. */
enum class PointerToolType { FINGER, STYLUS, MOUSE, ERASER, UNKNOWN }
