package scene.serialize

import json.JsonUtils

import org.json.JSONObject

import model.WindowDescription

import viewtypes.SkeletonSerializer

import viewtypes.SubviewSerializer

internal object ViewNodeSerializer : Function1<WindowDescription, JSONObject> {
    override fun invoke(rect: WindowDescription): JSONObject = JSONObject()
        .put("id", rect.id)
        .put("rect", JsonUtils.rectToJson(rect.rect))
        .put("skeletons", rect.skeletons?.let { JsonUtils.toJsonArray(it, SkeletonSerializer) })
        .put("subviews", rect.subviews?.let { JsonUtils.toJsonArray(it, SubviewSerializer) })
}
