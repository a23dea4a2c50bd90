package values

/** A provided holder of one value: the same thing as the store's holder. */
typealias ProvidedValue = app.store.Holder
