package viewtypes

object FloatModulo : Function2<Any, Any, Float> {
    override fun invoke(p1: Any, p2: Any): Float {
        val x = (p1 as Number).toFloat()
        val y = (p2 as Number).toFloat()
        val r = x % y
        // Result takes the divisor's sign: -1 mod 3 gives -1, then 2.
        return (r + y) % y
    }
}
