package tracks

/** Creates the track selections for a set of definitions. */
interface SelectionFactory
