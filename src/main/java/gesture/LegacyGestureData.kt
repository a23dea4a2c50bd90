package gesture

/** Gesture data in the older form, carried with each pointer frame. */
class LegacyGestureData
