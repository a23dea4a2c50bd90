package app.scheduling

/** Marks a receiver of scheduled work. */
interface Sink
