package app.requests

/** A request handed to a value factory. */
interface Request
