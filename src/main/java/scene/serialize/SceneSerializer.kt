package scene.serialize

import errors.UnmatchedCaseException

import json.JsonUtils

import org.json.JSONObject

import model.SceneDescription
import model.SceneType

internal object SceneSerializer : Function1<SceneDescription, JSONObject> {
    override fun invoke(scene: SceneDescription): JSONObject = JSONObject()
        .put("id", scene.id)
        .put("time", scene.time)
        .put("rect", JsonUtils.rectToJson(scene.rect))
        .put(
            "orientation",
            when (scene.orientation) {
                // Orientation 0 becomes null, and JSONObject.put then drops the key. Values 1 to 4
                // map to 0 to 3; anything else throws.
                0 -> null
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                else -> throw UnmatchedCaseException()
            },
        )
        .put(
            "type",
            when (scene.type) {
                // Without an else branch, a new SceneType will not compile until it gets a code
                // here.
                SceneType.Default -> 0
                SceneType.Dialog -> 1
                SceneType.Overlay -> 2
            },
        )
        .put("windows", JsonUtils.toJsonArray(scene.windows, WindowSerializer))
}
