package providers

/** Provides an instance: the same thing as the supplier interface. */
typealias InstanceProvider = supplier.Supplier
