package app.lazy

/** Marks a lazily initialised provider. */
interface LazyInitializer
