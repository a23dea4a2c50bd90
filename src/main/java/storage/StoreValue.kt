package storage

/** A value kept in storage. */
interface StoreValue
