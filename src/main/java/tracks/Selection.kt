package tracks

/** A selection of tracks from one group. */
interface Selection
