// Stand-in for the Flutter engine's platform-views controller (not served as a jar): the embedded Android views by id.
package io.flutter.plugin.platform;

import android.util.SparseArray;

public class PlatformViewsController {
    final SparseArray<h_2> platformViews = new SparseArray<>();

    public void addPlatformView(int id, h_2 view) {
        platformViews.put(id, view);
    }
}
