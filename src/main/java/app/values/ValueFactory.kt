package app.values

import app.requests.Request

/** Makes a value for a request. */
interface ValueFactory {
    fun create(request: Request): Any?
}
