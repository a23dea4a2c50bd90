/*
 * Walks a class and then its superclasses to find a declared field or method, and makes the found
 * member accessible. The wrapper classes loaded at top level let findMethod treat a boxed expected
 * return type as matching the corresponding primitive. On a return-type mismatch, findMethod
 * builds a ReflectiveCallable and invokes it, which throws a message describing the mismatch.
 */
package app.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method
import loader.ClassLookup

val VOID_CLASS: Class<*> = ClassLookup.loadClass("java.lang.Void")

val BOOLEAN_CLASS: Class<*> = ClassLookup.loadClass("java.lang.Boolean")

val INTEGER_CLASS: Class<*> = ClassLookup.loadClass("java.lang.Integer")

val LONG_CLASS: Class<*> = ClassLookup.loadClass("java.lang.Long")

val FLOAT_CLASS: Class<*> = ClassLookup.loadClass("java.lang.Float")

val DOUBLE_CLASS: Class<*> = ClassLookup.loadClass("java.lang.Double")

fun Class<*>.findField(name: String): Field {
  var type: Class<*> = this
  while (true) {
    try {
      val field = type.getDeclaredField(name).apply {
        isAccessible = true
      }
      return field
    } catch (e: NoSuchFieldException) {
      // Climbs one level per miss; once superclass is null the search fails, and the message names
      // the receiver class, not the last class tried.
      type = type.superclass ?: throw NoSuchFieldException("Property '${getName()}.$name' not found")
    }
  }
}

fun Class<*>.findMethod(
  methodName: String,
  returnType: Class<*>,
  vararg argsTypes: Class<*>
): Method {
  var type: Class<*> = this
  while (true) {
    val method = try {
      // Parameter types must match exactly, so a method declared with supertype parameters is not
      // found.
      type.getDeclaredMethod(methodName, *argsTypes)
    } catch (e: NoSuchMethodException) {
      type = type.superclass ?: throw NoSuchMethodException(
        "Unable to find method '${returnType.name} ${getName()}.$methodName(" +
          "${argsTypes.joinToString(separator = ",", transform = ClassNameLookup)})'"
      )
      continue
    }
    // The first method found by name and parameters ends the search, so a wrong return type fails
    // here rather than looking further up.
    if (method.returnType != returnType) {
      val reflectiveCallable = ReflectiveCallable(
        method = method,
        type = this,
        methodName = methodName,
        argsTypes = argsTypes,
        returnType = returnType
      )
      // A boxed expected type also accepts the matching primitive return type.
      when (returnType) {
        // An expected Void or Unit accepts methods returning Void, Unit or primitive void.
        VOID_CLASS,
        Unit::class.java -> if (method.returnType != Void::class.java &&
          method.returnType != Unit::class.java &&
          method.returnType != Void.TYPE
        ) reflectiveCallable()
        BOOLEAN_CLASS -> if (method.returnType != Boolean::class.javaPrimitiveType) reflectiveCallable()
        INTEGER_CLASS -> if (method.returnType != Int::class.javaPrimitiveType) reflectiveCallable()
        LONG_CLASS -> if (method.returnType != Long::class.javaPrimitiveType) reflectiveCallable()
        FLOAT_CLASS -> if (method.returnType != Float::class.javaPrimitiveType) reflectiveCallable()
        DOUBLE_CLASS -> if (method.returnType != Double::class.javaPrimitiveType) reflectiveCallable()
        // An expected Object accepts any return type.
        Object::class.java -> {
        }
        else -> reflectiveCallable()
      }
    }
    return method.apply {
      isAccessible = true
    }
  }
}

/** The lookups above for callers that name them as static calls. */
object ReflectUtils {
  fun findField(type: Class<*>, name: String): Field = type.findField(name)

  fun findMethod(type: Class<*>, name: String, returnType: Class<*>, vararg argsTypes: Class<*>): Method =
    type.findMethod(name, returnType, *argsTypes)
}
