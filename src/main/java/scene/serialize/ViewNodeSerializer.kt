package scene.serialize

import json.ClassLookup

import org.json.JSONObject

import model.WindowDescription

import viewtypes.SkeletonSerializer

import viewtypes.SubviewSerializer

internal object ViewNodeSerializer : Function1<WindowDescription, JSONObject> {
    override fun invoke(rect: WindowDescription): JSONObject = JSONObject()
        .put("id", rect.id)
        .put("rect", ClassLookup.rectToJson(rect.rect))
        .put("skeletons", rect.skeletons?.let { ClassLookup.toJsonArray(it, SkeletonSerializer) })
        .put("subviews", rect.subviews?.let { ClassLookup.toJsonArray(it, SubviewSerializer) })
}
