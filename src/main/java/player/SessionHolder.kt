package player

/** A player session and its core state. */
class SessionHolder {
    @JvmField
    val core = PlayerCore()
}
