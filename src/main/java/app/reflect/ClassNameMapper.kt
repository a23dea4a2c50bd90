package app.reflect

/**
 * Gives a class's binary name for joining argument types in findMethod's not-found message.
 */
object ClassNameMapper : (Class<*>) -> String {
  override fun invoke(
    type: Class<*>
  ) = type
    .name
}
