package datastore

/** Asks the store's read actor to read, naming the state the reader saw. */
class ReadMessage(val lastState: StoreState)
