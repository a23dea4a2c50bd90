/*
 * An integer kind picks which branch runs in the value, binder-proxy, supplier and
 * module-selection methods, and kinds with no branch of their own fall to that method's default.
 * The companion helpers find native libraries inside the base APK and any split APKs, turn a
 * JSONObject into an AttributeStore, and check for the main thread. getApkPaths feeds both library
 * searches, which open each APK as a ZipFile and match entries under lib/<abi>/<name>.
 */
package app.ads.overlay

import android.content.Context
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import app.ui.AttributeStore
import app.ui.DefaultCacheEntry
import app.ui.ItemListener
import app.wireframe.WireframeMapper
import com.google.android.gms.internal.ads.hc_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.ia_2
import com.google.android.gms.internal.measurement.ka_2
import app.ads.client.AdLoaderBuilderCreatorProxy
import app.ads.client.AdManagerCreatorProxy
import app.ads.client.OutOfContextTesterCreatorProxy
import binders.BinderFactory
import app.logging.Logger
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import app.requests.Request
import supplier.Supplier
import app.lazy.LazyInitializer
import common.VersionPolicy
import common.VersionSource
import selection.SelectionResult
import app.holders.ModuleHolder
import app.values.ValueFactory
import util.CaptureUtils
import org.json.JSONException
import org.json.JSONObject
import app.scheduling.HandlerHolder
import app.scheduling.Scheduler
import app.scheduling.SchedulerAdapter
import app.scheduling.Sink
import app.store.Holder
import viewtypes.ViewCaptureRegistry
import app.factory.ListClearer
import app.factory.ListHolder

class LibraryDispatcher : ValueProvider, BinderFactory, ValueFactory, ItemListener<WireframeMapper>, ModuleHolder, LazyInitializer, Supplier, VersionPolicy, Sink, ListClearer {

    /**
     * Defaults to 19; resolveValue, createFromBinder, get and selectModule each branch on this
     * value.
     */
    var kind: Int = 19

    constructor() {
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The extra argument is ignored: kinds 5, 6, 7, 8 and 10 are kept and any other value becomes
     * 4, so (9, 0) yields kind 4.
     */
    constructor(kind: Int, extra: Int) : this(when (kind) {
        5 -> 5
        6 -> 6
        7 -> 7
        8 -> 8
        10 -> 10
        else -> 4
    })

    /**
     * Stores kind as given; extra is not used.
     */
    constructor(kind: Int, extra: Any?) {
        this.kind = kind
    }

    /**
     * Kind 24 returns the main Handler, kind 25 wraps the scheduler in a SchedulerAdapter, kind 28
     * returns ka_2.h.a(), and kind 19 or any other kind returns ka_2.d.a().
     */
    override fun resolveValue(): Any? {
        when (this.kind) {
            19 -> {
                ListHolder.items
                ia_2.b.get()
                return ka_2.d.a()
            }
            24 -> {
                val mainHandler: Handler? = HandlerHolder.mainHandler
                CaptureUtils.requireValue(mainHandler)
                return mainHandler
            }
            25 -> {
                val scheduler: Scheduler = HandlerHolder.scheduler
                CaptureUtils.requireValue(scheduler)
                return SchedulerAdapter(scheduler)
            }
            28 -> {
                ListHolder.items
                ia_2.b.get()
                return ka_2.h.a()
            }
        }
        ListHolder.items
        ia_2.b.get()
        return ka_2.d.a()
    }

    /**
     * A null binder yields null. queryLocalInterface returns the in-process object when the binder
     * lives in this process, so a proxy is only built for a remote binder. Kind 14 uses the tester
     * creator, kind 15 the loader builder creator, and every other kind the ad manager creator.
     */
    override fun createFromBinder(value: Any?): Any? {
        var proxy: hc_2? = null
        when (this.kind) {
            14 -> {
                val binder = value as IBinder?
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
                    proxy = if (local is OutOfContextTesterCreatorProxy) local else OutOfContextTesterCreatorProxy(binder)
                }
                return proxy
            }
            15 -> {
                val binder = value as IBinder?
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator")
                    proxy = if (local is AdLoaderBuilderCreatorProxy) local else AdLoaderBuilderCreatorProxy(binder)
                }
                return proxy
            }
        }
        val binder = value as IBinder?
        if (binder != null) {
            val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator")
            proxy = if (local is AdManagerCreatorProxy) local else AdManagerCreatorProxy(binder)
        }
        return proxy
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try { closeable.close() } catch (ignored: IOException) { }
            }
        }

        @JvmStatic
        fun loadLibraryFromApk(context: Context, abis: Array<String>, libraryName: String, logger: Logger): d5_2? {
            val apkPaths = getApkPaths(context)
            var pathIndex = 0; var pathCount = apkPaths.size
            while (pathIndex < pathCount) {
                val apkPath = apkPaths[pathIndex]; pathIndex++
                var openedZip: ZipFile? = null
                var openAttempts = 0
                // Opening is tried up to five times, and the loop stops at the first success.
                while (openAttempts < 5) { openAttempts++
                    try { openedZip = ZipFile(File(apkPath), ZipFile.OPEN_READ) } catch (ignored: IOException) { continue }
                    break
                }
                // If all five opens failed, this APK is skipped.
                val zip = openedZip ?: continue
                var searchAttempts = 0
                while (searchAttempts < 5) { searchAttempts++
                    var entry: ZipEntry?
                    var abiCount = abis.size; var abiIndex = 0
                    while (abiIndex < abiCount) {
                        val abi = abis[abiIndex]; abiIndex++
                        val logArgs = arrayOfNulls<Any>(2)
                        logArgs[0] = "lib" + File.separatorChar + abi + File.separatorChar + libraryName
                        logArgs[1] = apkPath
                        Logger.debug("Looking for %s in APK %s...", *logArgs)
                        // The logged path is reused as the entry name, so the message shows
                        // exactly what was looked up.
                        entry = zip.getEntry(logArgs[0] as String)
                        if (entry != null) return d5_2(zip, 17, entry)
                    }
                }
                // Closed only when no ABI matched; a matched zip is handed to the result instead.
                try { zip.close() } catch (ignored: IOException) { }
            }
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseJsonObject(json: JSONObject, keepNulls: Boolean): AttributeStore {
            val attributes = AttributeStore(false)
            val keys = json.keys()
            while (keys != null && keys.hasNext()) {
                val key = keys.next()
                if (json.isNull(key) && keepNulls) attributes.values.put(key, DefaultCacheEntry.INSTANCE) else attributes.put(key, json.getString(key))
            }
            return attributes
        }

        @JvmStatic
        fun listLibraryNames(context: Context, libraryName: String): Array<String> {
            // The group captures one path segment between lib/ and /<name>, so lib/x86/<name>
            // yields "x86" but deeper nested entries do not match.
            val libraryPattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName)
            // A set, so an ABI found in several APKs is reported once; the order of the returned
            // array is not defined.
            val abis = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                val zip: ZipFile
                // Unlike loadLibraryFromApk, each APK gets a single open attempt, and one that
                // fails is skipped.
                try { zip = ZipFile(File(apkPath), ZipFile.OPEN_READ) } catch (ignored: IOException) { continue }
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    val matcher = libraryPattern.matcher(entries.nextElement().getName())
                    if (matcher.matches()) abis.add(matcher.group(1))
                }
                closeQuietly(zip)
            }
            return abis.toTypedArray()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val applicationInfo = context.getApplicationInfo()
            val splitSourceDirs = applicationInfo.splitSourceDirs
            if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                val paths = Array(splitSourceDirs.size + 1) { "" }
                paths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                return paths
            }
            return arrayOf(applicationInfo.sourceDir)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    override fun onStopped(startable: Startable) { }
    override fun create(request: Request): Any? = null
    /**
     * Calls onStart synchronously on the caller's thread.
     */
    override fun notifyStart(startable: Startable) {
        startable.onStart()
    }

    /**
     * Kind 12 returns the fixed string; any other kind gets a new Holder(1) on each call.
     */
    override fun get(): Any {
        when (this.kind) {
            12 -> return "com.google.android.datatransport.events"
        }
        return Holder(1)
    }

    override fun clearList(list: Any) {
        (list as MutableList<*>).clear()
    }

    override fun onAdded(element: WireframeMapper) {
        // Adding a mapper only raises the registry's sort flag; removal does nothing.
        ViewCaptureRegistry.needsSort = true
    }

    override fun onRemoved(element: WireframeMapper) {
    }

    /**
     * Selection 1 favours the remote version, -1 the local one, and 0 means neither source has a
     * version.
     */
    override fun selectModule(context: Context, name: String, versions: VersionSource): SelectionResult {
        when (this.kind) {
            // This kind prefers a local copy and queries the remote side only when the local
            // version is 0. If both are 0, selection stays 0.
            21 -> {
                val result = SelectionResult(1)
                result.localVersion = versions.getLocalVersion(context, name)
                if (result.localVersion != 0) {
                    result.selection = -1
                } else {
                    result.remoteVersion = versions.getRemoteVersion(context, name, true)
                    if (result.remoteVersion != 0) result.selection = 1
                }
                return result
            }
        }
        val result = SelectionResult(1)
        result.localVersion = versions.getLocalVersion(context, name)
        // The final flag passed to getRemoteVersion is true only when no local version exists.
        result.remoteVersion = if (result.localVersion != 0) versions.getRemoteVersion(context, name, false) else versions.getRemoteVersion(context, name, true)
        var local = result.localVersion
        if (local == 0) {
            local = 0
            if (result.remoteVersion == 0) {
                // Neither source has a version, so selection becomes 0.
                result.selection = local
                return result
            }
            local = result.localVersion
        }
        val remote = result.remoteVersion
        // Ties go to local: local 5 and remote 5 give -1, local 3 and remote 5 give 1, and local 0
        // and remote 2 give 1.
        result.selection = if (local < remote) 1 else -1
        return result
    }

}
