package model

import android.graphics.Rect

/** A node of an embedded Flutter view's wireframe, in pixels. */
data class WireframeView(
    val id: String,
    val typeName: String,
    val rect: Rect,
    val typeFullName: String,
    val hasFocus: Boolean,
    val alpha: Float,
    val isSensitive: Boolean,
    val skeletons: List<Skeleton>?,
    val subviews: List<WireframeView>?,
)
