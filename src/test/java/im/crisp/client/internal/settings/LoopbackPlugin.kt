package im.crisp.client.internal.settings

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Before each test's application starts, points the chat's settings client at the Loopback server. Robolectric keeps
 * a sandbox (its own client and Loopback) per graphics mode, so this is set again for each test's sandbox. */
class LoopbackPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("crisp.settings.url", Loopback.server.baseUrl())
    }
}
