// Stand-in for the Flutter engine (not served as a jar): only its platform-views controller.
package io.flutter.embedding.engine;

import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final PlatformViewsController platformViewsController = new PlatformViewsController();

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }
}
