/*
 * Returns a new TagConfig on every call. Logger calls it once, through its lazy config.
 */
package app.logging

object TagConfigProvider : () -> TagConfig {
    override fun invoke(): TagConfig = TagConfig()
}
