/*
 * Gathers header names and values as alternating entries of one flat list, checking them in add
 * before the unchecked append, and build hands that list to Headers. The list can instead hold
 * conversion entries, which getTargetClasses searches for the target types a resource class
 * converts to.
 */
package app.headers

import com.google.android.gms.internal.auth.Helpers
import http.Headers

class HeadersBuilder {
  // Holds either alternating header names and values or ConversionEntry items, depending on use.
  val namesAndValues: ArrayList<Any>

  constructor(kind: Int) {
    namesAndValues = if (kind != 1) ArrayList() else ArrayList()
  }

  constructor() {
    namesAndValues = ArrayList(20)
  }

  fun add(
    name: String,
    value: String
  ) {
    Helpers.checkHeaderName(name)
    Helpers.checkHeaderValue(value, name)
    addLenient(name, value)
  }

  fun addLenient(
    name: String,
    value: String
  ) {
    namesAndValues.add(name)
    // Only the value is trimmed; the name is stored as given.
    namesAndValues.add(value.trim())
  }

  @Suppress("UNCHECKED_CAST")
  fun build(): Headers {
    return Headers((namesAndValues as List<String>).toTypedArray())
  }

  @Synchronized
  fun getTargetClasses(
    resourceClass: Class<*>,
    targetClass: Class<*>
  ): ArrayList<Class<*>> {
    val targetClasses = ArrayList<Class<*>>()
    if (targetClass.isAssignableFrom(resourceClass)) {
      targetClasses.add(targetClass)
      return targetClasses
    }
    for (item in namesAndValues) {
      val entry = item as ConversionEntry
      if (entry.fromClass.isAssignableFrom(resourceClass) &&
        targetClass.isAssignableFrom(entry.toClass) &&
        !targetClasses.contains(entry.toClass)
      ) {
        targetClasses.add(entry.toClass)
      }
    }
    return targetClasses
  }

  fun removeAll(name: String) {
    var index = 0
    while (index < namesAndValues.size) {
      if (name.equals(namesAndValues[index] as String, ignoreCase = true)) {
        namesAndValues.removeAt(index)
        namesAndValues.removeAt(index)
        // Steps back a pair so the next pass re-checks the same slot, which now holds the
        // following pair; e.g. after removing indices 0 and 1, index comes back to 0.
        index -= 2
      }
      index += 2
    }
  }
}
