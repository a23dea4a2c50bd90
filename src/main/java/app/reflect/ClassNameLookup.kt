package app.reflect

/**
 * Gives a class's binary name for joining argument types in the return-type mismatch message.
 */
object ClassNameLookup : (Class<*>) -> String {
  override fun invoke(
    type: Class<*>
  ) = type
    .name
}
