package common

import android.content.Context
import selection.SelectionResult

/** Picks the local (-1) or the remote (1) copy of a module, or none (0). */
interface VersionPolicy {
    fun selectModule(ctx: Context, lib: String, versions: VersionSource): SelectionResult
}
