package collect

/** The player's immutable list, under the name the track selections use. */
typealias ItemList = ItemSequence<Any?>
