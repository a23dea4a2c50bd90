package selection

/** A module selection: both versions seen and the choice (-1 local, 1 remote, 0 none). */
class SelectionResult(kind: Int) {
    @JvmField
    var localVersion = 0

    @JvmField
    var remoteVersion = 0

    @JvmField
    var selection = 0
}
