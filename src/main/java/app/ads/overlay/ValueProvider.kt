package app.ads.overlay

/** Gives a provided value (a flag, the main Handler, a scheduler). */
interface ValueProvider {
    fun resolveValue(): Any?
}
