/*
 * Checks ReflectUtils lookups on Child, which declares nothing itself, so every member must be
 * found by walking up to Base. findField reaches a private field. findMethod matches by name and
 * parameter types and then checks the return type: boxed Int matches int, Any accepts String, and
 * Void matches a Unit method. Failures throw NoSuchFieldException or NoSuchMethodException with
 * messages that name the class and the signature.
 */
package app.reflect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReflectUtilsTest {
    open class Base {
        private val secret = 1
        fun count(): Int = 2
        fun name(): String = "n"
        fun nothing() {}
    }

    class Child : Base()

    private val child = Child::class.java

    @Test
    fun findsMembersUpTheClassChain() {
        assertEquals(1, ReflectUtils.findField(child, "secret").get(Child()))
        assertEquals(2, ReflectUtils.findMethod(child, "count", Int::class.javaObjectType).invoke(Child()))
        assertEquals("n", ReflectUtils.findMethod(child, "name", Any::class.java).invoke(Child()))
        assertEquals("nothing", ReflectUtils.findMethod(child, "nothing", Void::class.java).name)
    }

    @Test
    fun missingMembersAndOtherReturnTypesAreRefused() {
        val name = child.name
        assertEquals(
            "Property '$name.missing' not found",
            assertThrows(NoSuchFieldException::class.java) { ReflectUtils.findField(child, "missing") }.message
        )
        assertEquals(
            "Unable to find method 'java.lang.Long $name.count(int,java.lang.String)'",
            assertThrows(NoSuchMethodException::class.java) {
                ReflectUtils.findMethod(child, "count", Long::class.javaObjectType, Int::class.java, String::class.java)
            }.message
        )
        assertEquals(
            "Method 'int $name.count()' found with different return type. Expected 'java.lang.Long'.",
            assertThrows(NoSuchMethodException::class.java) {
                // count exists with no parameters but returns int, so asking for Long fails with a
                // message quoting the actual signature.
                ReflectUtils.findMethod(child, "count", Long::class.javaObjectType)
            }.message
        )
    }
}
