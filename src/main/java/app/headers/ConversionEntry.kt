package app.headers

/** A registered conversion from one class to another. */
class ConversionEntry(val fromClass: Class<*>, val toClass: Class<*>)
