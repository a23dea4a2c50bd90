package app.ads.overlay

/** Something a module holder starts. */
interface Startable {
    fun onStart()
}
