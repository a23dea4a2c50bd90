// Stand-in for the Flutter engine's PlatformView (not served as a jar), under its merged name: the Android view shown.
package io.flutter.plugin.platform;

import android.view.View;

public interface h_2 {
    View getView();
}
