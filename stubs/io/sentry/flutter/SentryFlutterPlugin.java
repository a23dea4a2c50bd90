// Stand-in for the error monitor's Flutter plugin (served only through Flutter's build): it applies Flutter's init options.
package io.sentry.flutter;

import java.util.Map;

import io.sentry.android.core.SentryAndroidOptions;

public class SentryFlutterPlugin {
    /** Copies the init options that Flutter sends onto the Android options. */
    public static void c(SentryFlutterPlugin plugin, Map arguments, SentryAndroidOptions options) {
        if (arguments.get("dsn") instanceof String) {
            options.setDsn((String) arguments.get("dsn"));
        }
        if (arguments.get("debug") instanceof Boolean) {
            options.setDebug((Boolean) arguments.get("debug"));
        }
        if (arguments.get("environment") instanceof String) {
            options.setEnvironment((String) arguments.get("environment"));
        }
        if (arguments.get("release") instanceof String) {
            options.setRelease((String) arguments.get("release"));
        }
        if (arguments.get("dist") instanceof String) {
            options.setDist((String) arguments.get("dist"));
        }
        if (arguments.get("maxBreadcrumbs") instanceof Integer) {
            options.setMaxBreadcrumbs((Integer) arguments.get("maxBreadcrumbs"));
        }
        if (arguments.get("sendDefaultPii") instanceof Boolean) {
            options.setSendDefaultPii((Boolean) arguments.get("sendDefaultPii"));
        }
    }
}
