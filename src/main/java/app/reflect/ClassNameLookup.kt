package app.reflect

/**
 * Gives a class's binary name for joining argument types in findMethod's not-found and
 * return-type mismatch messages.
 */
object ClassNameLookup : (Class<*>) -> String {
  override fun invoke(
    type: Class<*>
  ) = type
    .name
}
