package scene.serialize

import json.JsonUtils

import org.json.JSONObject

import model.SceneCollection

internal object ScenesSerializer : Function1<SceneCollection, JSONObject> {
    /**
     * Produces a single "scenes" array, with each scene serialized by SceneSerializer.
     */
    override fun invoke(from: SceneCollection): JSONObject = JSONObject()
        .put("scenes", JsonUtils.toJsonArray(from.scenes, SceneSerializer))
}
