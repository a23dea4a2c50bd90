package loader

/** Loads classes by name for the reflection helpers. */
object ClassLookup {
    fun loadClass(name: String): Class<*> = Class.forName(name)
}
