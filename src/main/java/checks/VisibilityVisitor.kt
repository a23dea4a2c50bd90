package checks

/** Clears the flag for a node that is not visible: the scene serializer's state updater, kind 0. */
internal typealias VisibilityVisitor = scene.serialize.ViewStateUpdater
