/*
 * Turns a window description into a JSON object with its id, its rect as JSON, and arrays of its
 * skeletons and subviews; a null list leaves that key out.
 */
package scene.serialize

import json.JsonUtils

import org.json.JSONObject

import model.WindowDescription

import viewtypes.SkeletonSerializer

import viewtypes.SubviewSerializer

internal object WindowSerializer : Function1<WindowDescription, JSONObject> {
    override fun invoke(window: WindowDescription): JSONObject = JSONObject()
        .put("id", window.id)
        .put("rect", JsonUtils.rectToJson(window.rect))
        .put("skeletons", window.skeletons?.let { JsonUtils.toJsonArray(it, SkeletonSerializer) })
        .put("subviews", window.subviews?.let { JsonUtils.toJsonArray(it, SubviewSerializer) })
}
