package diagnostics

import app.support.DefaultCallbacks
import profile.DiagnosticsCallback

/** Where profile-install diagnostics are logged. */
object ProfileLog {
    @JvmField
    var callback: DiagnosticsCallback = DefaultCallbacks.shared
}
