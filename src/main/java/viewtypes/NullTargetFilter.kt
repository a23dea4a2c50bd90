package viewtypes

import app.wireframe.WireframeMapper

// 筛出没有目标 View 类的 mapper
object NullTargetFilter : (WireframeMapper) -> Boolean {
    /**
     * True for mappers whose class lookup by name gave null.
     */
    override fun invoke(mapper: WireframeMapper) = mapper.viewClass == null
}
