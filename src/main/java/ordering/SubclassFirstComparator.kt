package ordering

import app.wireframe.WireframeMapper

/** Orders view handlers so that a handler of a subclass comes before the handler of its superclass: the deeper the
 * handled class sits in its hierarchy, the earlier; equal depths keep their order. */
class SubclassFirstComparator(kind: Int) : Comparator<WireframeMapper> {
    override fun compare(a: WireframeMapper, b: WireframeMapper): Int = depth(b.viewClass) - depth(a.viewClass)

    private fun depth(type: Class<*>?): Int = generateSequence(type) { it.superclass }.count()
}
