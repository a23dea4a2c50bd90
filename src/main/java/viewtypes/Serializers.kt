/*
 * Turns the captured view tree into JSON. SubviewSerializer writes one node, passes its shape
 * lists to SkeletonSerializer, and passes its child list back to itself through
 * JsonUtils.toJsonArray, so one call on the root gives the whole tree.
 */
package viewtypes

import app.color.ColorFormatter
import json.JsonUtils
import model.ViewDescription
import model.PositionedShape
import org.json.JSONArray
import org.json.JSONObject

/** A shape as JSON: kind (0 shape, 1 text), rect, colours row by row with their column count, radius, shadow tone, opaque. */
object SkeletonSerializer : (PositionedShape) -> JSONObject {
    /**
     * The colour grid goes out flat, entry by entry in its iteration order, and columns lets a
     * reader cut it back into rows; with no shadow mode the shadow key is absent, because org.json
     * drops a key put with null.
     */
    override fun invoke(shape: PositionedShape): JSONObject = JSONObject()
        .put("type", shape.type)
        .put("rect", JsonUtils.rectToJson(shape.bounds))
        .put("colors", JSONArray().apply { shape.color.forEach { put(ColorFormatter.format(it)) } })
        .put("columns", shape.color.width)
        .put("radius", shape.radius.toDouble())
        .put("shadow", shape.shadowMode?.tone)
        .put("opaque", shape.opaque)
}

/** A view node as JSON, with its shapes and its subviews. */
object SubviewSerializer : (ViewDescription) -> JSONObject {
    /**
     * Role, offset, skeletons, drawables and subviews may be null, and a null leaves that key out,
     * so a reader must treat a missing key as none.
     */
    override fun invoke(node: ViewDescription): JSONObject = JSONObject()
        .put("id", node.id)
        .put("type", node.typeName)
        .put("className", node.typeFullName)
        .put("rect", JsonUtils.rectToJson(node.rect))
        .put("role", node.role?.name)
        .put("focused", node.hasFocus)
        .put("offset", node.offset?.let { JSONObject().put("x", it.x).put("y", it.y) })
        .put("alpha", node.alpha.toDouble())
        .put("skeletons", node.skeletons?.let { JsonUtils.toJsonArray(it, SkeletonSerializer) })
        .put("drawables", node.drawables?.let { JsonUtils.toJsonArray(it, SkeletonSerializer) })
        .put("subviews", node.subviews?.let { JsonUtils.toJsonArray(it, SubviewSerializer) })
        .put("hint", node.typeHint)
        .put("skeletonless", node.skeletonless)
        .put("sensitive", node.isSensitive)
}
