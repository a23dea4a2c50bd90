package component

/** Marks a component. */
interface Component
