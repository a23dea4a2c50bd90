/*
 * Reads and writes files through a PermanentCache keyed by absolute path, and turns every
 * exception into a null or false result. Each operation logs its outcome under the Storage tag:
 * failures with the exception, successes with the file. Text is UTF-8 both ways. Appending reads
 * the current text, concatenates and rewrites the whole content.
 */
package storage

import androidx.fragment.app.DrawOrMessageTask

import cache.PermanentCache

import datastore.DeferredAction

import app.logging.Logger

import flutter.prefs.StorageLogMessage

import strings.StringUtils

import java.io.File

class FileStorage(val permanentCache: PermanentCache) {

    fun readBytes(file: File): ByteArray? {
        val bytes = try {
            permanentCache.read(file.absolutePath)
        } catch (e: Exception) {
            Logger.forceDebug(8L, "Storage", StorageLogMessage(file, 3, e))
            return null
        }
        Logger.forceDebug(8L, "Storage", DeferredAction(6, file))
        return bytes
    }

    fun readText(file: File): String? = readBytes(file)?.toString(Charsets.UTF_8)

    fun writeBytes(file: File, bytes: ByteArray): Boolean {
        try {
            permanentCache.write(file.absolutePath, bytes)
        } catch (e: Exception) {
            Logger.forceDebug(8L, "Storage", DrawOrMessageTask(file, bytes, e, 1))
            return false
        }
        Logger.forceDebug(8L, "Storage", StorageLogMessage(file, 4, bytes))
        return true
    }

    // When appending, the existing content must be readable, otherwise nothing is written.
    fun writeText(file: File, text: String, append: Boolean): Boolean {
        val bytes = if (append) {
            val current = readText(file) ?: return false
            StringUtils.concat(current, text).toByteArray(Charsets.UTF_8)
        } else {
            text.toByteArray(Charsets.UTF_8)
        }
        return writeBytes(file, bytes)
    }
}
