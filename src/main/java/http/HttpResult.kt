package http

/** The result of an HTTP call. */
class HttpResult
