package common

import android.content.Context

/** Where a module's versions come from: the copy in the app and the one the platform serves. */
interface VersionSource {
    fun getLocalVersion(ctx: Context, lib: String): Int
    fun getRemoteVersion(ctx: Context, lib: String, useBundled: Boolean): Int
}
