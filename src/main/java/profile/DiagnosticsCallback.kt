package profile

/** Receives the profile installer's diagnostics and results. */
interface DiagnosticsCallback {
    fun logCompressedProfile()
    fun logInstallResult(resultCode: Int, extra: Any?)
}
