/*
 * Floored modulo for any two Numbers; the result takes the divisor's sign, so -1 mod 3 gives 2.
 */
package viewtypes

object FloatModulo : Function2<Any, Any, Float> {
    override fun invoke(dividend: Any, divisor: Any): Float {
        val value = (dividend as Number).toFloat()
        val modulus = (divisor as Number).toFloat()
        val remainder = value % modulus
        return (remainder + modulus) % modulus
    }
}
