package model

/** The frame capture's model is the scene model: a frame is a scene collection, a screen a scene, a window node a
 * window description and a region shape a positioned shape. */
typealias Frame = SceneCollection
typealias Screen = SceneDescription
typealias WindowNode = WindowDescription
typealias RegionShape = PositionedShape
