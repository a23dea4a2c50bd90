// Stand-in for the Flutter embedding's host view (not served as a jar): it holds its engine.
package embedding;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterHost {
    private final FlutterEngine flutterEngine;

    public FlutterHost(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
    }
}
