/*
 * Robolectric tests of LibraryDispatcher and the OverlayHelper members it shares. They cover
 * finding native libraries in the APK and its splits (built here as small zip files) and turning
 * JSON into attribute values. They also cover choosing a module from local and remote versions,
 * wrapping binders in proxies by kind, and the small values and callbacks each kind supplies.
 */
package app.ads.overlay

import android.content.Context
import android.os.Binder
import android.os.Handler
import android.os.Looper
import app.ads.client.AdLoaderBuilderCreatorProxy
import app.ads.client.AdManagerCreatorProxy
import app.ads.client.OutOfContextTesterCreatorProxy
import app.logging.Logger
import app.scheduling.SchedulerAdapter
import app.store.Holder
import app.ui.DefaultCacheEntry
import adsclient.SettingManagerCreator
import com.google.android.gms.internal.ads.hc_2
import com.google.android.gms.internal.ads.rt
import common.VersionSource
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreHolder
import viewtypes.ViewCaptureRegistry
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class LibraryDispatcherTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Writes a zip in the cache directory whose named entries each hold one byte, and returns its
     * path.
     */
    private fun apk(name: String, vararg entries: String): String {
        val file = File(context.cacheDir, name)
        ZipOutputStream(file.outputStream()).use { zip -> entries.forEach { zip.putNextEntry(ZipEntry(it)); zip.write(1) } }
        return file.path
    }

    @Test
    fun findsANativeLibraryInTheApkAndItsSplits() {
        val info = context.applicationInfo
        // The application info is pointed at the built files, so the lookups below read these
        // zips.
        info.sourceDir = apk("base.apk", "lib/x86_64/libfoo.so", "classes.dex")
        val split = apk("split.apk", "lib/arm64-v8a/libfoo.so", "lib/arm64-v8a/libbar.so")
        info.splitSourceDirs = arrayOf(split)
        // Paths come back base first, then each split.
        assertEquals(listOf(info.sourceDir, split), LibraryDispatcher.getApkPaths(context).toList())
        // The ABI folders holding libfoo.so are gathered from both zips.
        assertEquals(setOf("x86_64", "arm64-v8a"), LibraryDispatcher.listLibraryNames(context, "libfoo.so").toSet())
        // Listing leaves no APK open.
        val apks = listOf(info.sourceDir, split).map { File(it).canonicalPath }
        // Scans the process's open file descriptors to check that neither zip is still open after
        // listing.
        assertTrue(File("/proc/self/fd").listFiles()!!.none { runCatching { it.canonicalPath }.getOrNull() in apks })
        // ABIs are tried in the given order: mips is absent, so the arm64-v8a copy in the split is
        // found.
        val found = LibraryDispatcher.loadLibraryFromApk(context, arrayOf("mips", "arm64-v8a"), "libfoo.so", Logger)!!
        assertEquals("lib/arm64-v8a/libfoo.so", (found.c as ZipEntry).name)
        assertEquals(split, (found.a as ZipFile).name)
        // The APKs are searched in order, the base first.
        val inBase = LibraryDispatcher.loadLibraryFromApk(context, arrayOf("arm64-v8a", "x86_64"), "libfoo.so", Logger)!!
        assertEquals("lib/x86_64/libfoo.so", (inBase.c as ZipEntry).name)
        // The lib prefix and .so suffix are added only when the name lacks them.
        assertEquals("libfoo.so", OverlayHelper.toLibraryFileName("foo"))
        assertEquals("libbar.so", OverlayHelper.toLibraryFileName("libbar.so"))
        // No library: nothing found in any APK.
        assertNull(LibraryDispatcher.loadLibraryFromApk(context, arrayOf("x86_64"), "libnone.so", Logger))
    }

    @Test
    fun jsonObjectBecomesAnAttributeStore() {
        // Values become strings, so 3 reads back as "3". A JSON null becomes
        // DefaultCacheEntry.INSTANCE when the flag is true and the string "null" when it is false.
        val json = JSONObject("""{"name":"a","count":3,"gone":null}""")
        val kept = LibraryDispatcher.parseJsonObject(json, true).values
        assertEquals("a", kept["name"])
        assertEquals("3", kept["count"])
        assertSame(DefaultCacheEntry.INSTANCE, kept["gone"])
        assertEquals("null", LibraryDispatcher.parseJsonObject(json, false).values["gone"])
    }

    private class Versions(val local: Int, val remote: Int) : VersionSource {
        /**
         * Records the useBundled flag of every remote query, so a test can see how often and how
         * the remote version was asked for.
         */
        val asked = ArrayList<Boolean>()
        override fun getLocalVersion(ctx: Context, lib: String) = local
        override fun getRemoteVersion(ctx: Context, lib: String, useBundled: Boolean) = remote.also { asked += useBundled }
    }

    @Test
    fun moduleVersionPolicies() {
        // Both helpers return only the selection; below, -1 goes with the local copy, 1 with the
        // remote one and 0 with neither.
        fun ld(kind: Int, local: Int, remote: Int) = LibraryDispatcher(kind).selectModule(context, "m", Versions(local, remote)).selection
        fun oh(kind: Int, local: Int, remote: Int) = OverlayHelper(kind).selectModule(context, "m", Versions(local, remote)).selection
        // Local first: a local copy wins whatever the remote one is; else the remote one, else none.
        assertEquals(listOf(-1, 1, 0), listOf(ld(21, 2, 9), ld(21, 0, 9), ld(21, 0, 0)))
        // Highest: a tie goes to the local copy here and to the remote one in OverlayHelper's policy.
        assertEquals(listOf(1, -1, -1, 0), listOf(ld(0, 3, 5), ld(0, 5, 5), ld(0, 5, 3), ld(0, 0, 0)))
        assertEquals(listOf(1, 1, -1, 0), listOf(oh(0, 3, 5), oh(0, 5, 5), oh(0, 5, 3), oh(0, 0, 0)))
        // Remote only: the non-bundled remote version decides.
        val remoteOnly = Versions(7, 4)
        // OverlayHelper kind 21 takes the remote copy even though local 7 is above remote 4. It
        // asks for the remote version once, with useBundled false.
        assertEquals(1, OverlayHelper(21).selectModule(context, "m", remoteOnly).selection)
        assertEquals(listOf(false), remoteOnly.asked)
    }

    @Test
    fun bindersBecomeCreatorProxies() {
        val binder = Binder()
        // Kinds 14, 15 and 0 in LibraryDispatcher and 14 and 0 in OverlayHelper each yield a
        // different proxy class, in the order asserted below.
        val proxies = listOf(LibraryDispatcher(14), LibraryDispatcher(15), LibraryDispatcher(0)).map { it.createFromBinder(binder) } +
            listOf(OverlayHelper(14), OverlayHelper(0)).map { it.createFromBinder(binder) }
        assertEquals(listOf(OutOfContextTesterCreatorProxy::class, AdLoaderBuilderCreatorProxy::class, AdManagerCreatorProxy::class, rt::class, SettingManagerCreator::class),
            proxies.map { it!!::class })
        // Every proxy keeps the very binder it was given.
        proxies.forEach { assertSame(binder, (it as hc_2).asBinder()) }
        // A binder that holds its own interface gives it back.
        val local = AdManagerCreatorProxy(binder)
        // attachInterface under that descriptor makes the binder answer queryLocalInterface with
        // local, so kind 3 returns that object rather than a new proxy.
        binder.attachInterface(local, "com.google.android.gms.ads.internal.client.IAdManagerCreator")
        assertSame(local, LibraryDispatcher(3).createFromBinder(binder))
        // Null binder: no proxy.
        assertNull(LibraryDispatcher(14).createFromBinder(null))
        assertNull(OverlayHelper(14).createFromBinder(null))
    }

    @Test
    fun providedValuesAndSmallCallbacks() {
        // Kinds 19, 28 and 7 resolve to false; 24 gives a Handler on the main looper and 25 a
        // SchedulerAdapter.
        assertEquals(listOf(false, false, false), listOf(19, 28, 7).map { LibraryDispatcher(it).resolveValue() })
        assertEquals(Looper.getMainLooper(), (LibraryDispatcher(24).resolveValue() as Handler).looper)
        assertTrue(LibraryDispatcher(25).resolveValue() is SchedulerAdapter)
        assertEquals("com.google.android.datatransport.events", LibraryDispatcher(12).get())
        assertTrue(LibraryDispatcher(13).get() is Holder)
        // StoreHolder.value is global state; OverlayHelper kind 24 hands it back, while 28 and 0
        // give false.
        StoreHolder.value = "stored"
        assertEquals(listOf("stored", false, false), listOf(24, 28, 0).map { OverlayHelper(it).supply() })
        assertSame(app.support.DefaultCallbacks.shared, OverlayHelper(12).get())
        assertTrue(LibraryDispatcher.isMainThread())
        var offMain = true
        // join waits for the thread to finish, so its answer is written before it is read.
        Thread { offMain = LibraryDispatcher.isMainThread() }.apply { start(); join() }
        assertFalse(offMain)
        var started = false
        // The callback must have run before notifyStart returns.
        LibraryDispatcher().notifyStart(object : Startable { override fun onStart() { started = true } })
        assertTrue(started)
        val list = mutableListOf(1, 2)
        LibraryDispatcher().clearList(list)
        assertTrue(list.isEmpty())
        assertNull(LibraryDispatcher().create(object : app.requests.Request {}))
        // needsSort is cleared first so the assertion shows that adding a mapper set it; the
        // mapper is removed again afterwards.
        ViewCaptureRegistry.needsSort = false
        val mapper = app.wireframe.WireframeMapper()
        ViewCaptureRegistry.handlerRegistry.add(mapper)
        assertTrue(ViewCaptureRegistry.needsSort)
        ViewCaptureRegistry.handlerRegistry.remove(mapper)
    }
}
