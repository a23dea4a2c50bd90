package bridge

/** The embedded Flutter view whose wireframe is asked for. */
typealias WireframeOwner = embedding.FlutterHost
