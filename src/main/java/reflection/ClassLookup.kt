package reflection

/** Classes by name: null when the class is not on the class path. */
object ClassLookup {
    @JvmStatic
    fun find(name: String): Class<*>? = try {
        Class.forName(name, false, ClassLookup::class.java.classLoader)
    } catch (e: Throwable) {
        null
    }
}
