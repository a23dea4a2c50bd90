/*
 * Helpers that turn lists and rectangles into org.json values for the scene serializers.
 */
package json

import android.graphics.Rect
import org.json.JSONArray
import org.json.JSONObject

/** JSON helpers of the scene serializers. */
object JsonUtils {
    @JvmStatic
    fun <T> toJsonArray(list: List<T>, f: (T) -> JSONObject): JSONArray = JSONArray().apply { list.forEach { put(f(it)) } }

    @JvmStatic
    fun rectToJson(r: Rect): JSONObject =
        JSONObject().put("left", r.left).put("top", r.top).put("width", r.width()).put("height", r.height())
}
