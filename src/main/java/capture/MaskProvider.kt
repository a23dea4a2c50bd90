package capture

/** Gives the screen rects (List<Rect>) to mask in the next screenshot. */
interface MaskProvider {
    fun onScreenMasksRequested(): Any?
}
