// Stand-in for the error monitor's Android options (sentry-android-core is served only as an AAR).
package io.sentry.android.core;

public class SentryAndroidOptions extends io.sentry.SentryOptions {
}
