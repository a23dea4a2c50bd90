package model

import android.graphics.Rect

/** Captured scenes, as ScenesSerializer writes them. */
data class SceneCollection(val scenes: List<SceneDescription>)

/** One screen at one time; orientation 0 is unknown, 1 to 4 the four rotations. */
data class SceneDescription(
    val id: String,
    val time: Long,
    val rect: Rect,
    val orientation: Int,
    val type: SceneType,
    val windows: List<WindowDescription>,
)

enum class SceneType { Default, Dialog, Overlay }

/** One window of a scene: its own shapes and the root view's node. */
data class WindowDescription(
    val id: String,
    val rect: Rect,
    val skeletons: List<PositionedShape>?,
    val subviews: List<ViewDescription>?,
    val name: String?,
)
