/*
 * Abstract base that pairs HandlerFunction with Kotlin's function-reference class, built with
 * arity zero, zero flags and no owner, name or signature.
 */
package viewtypes

import functions.HandlerFunction

/*
 * A base implementation that does nothing
 */
abstract class BaseFunction protected constructor() :
    kotlin.jvm.internal.FunctionReferenceImpl(DEFAULT_ARITY, null, null, null, DEFAULT_FLAGS),
    HandlerFunction {
    companion object {
        const val DEFAULT_ARITY = 0
        const val DEFAULT_FLAGS = 0
    }
}
