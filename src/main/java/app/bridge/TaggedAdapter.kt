/*
 * One class stands behind many callback and factory interfaces. Each constructor stores one target
 * object and an integer tag, and each interface method casts that target to the type it needs.
 * Only build reads the tag. Most other methods assume the instance was built with a matching
 * target, so calling one on an instance built for another purpose throws ClassCastException. Some
 * constructors do real work first, such as building a thread pool, clearing restored preferences
 * or composing a dialog Uri. The companion holds a shared instance slot and two string helpers.
 */
package app.bridge

import analytics.DefaultEventConnector
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import cache.PatternCache
import checks.Checks
import com.bumptech.glide.g_2
import com.bumptech.glide.load.data.e_2
import com.google.android.gms.internal.mlkit_translate.zze
import com.google.android.gms.internal.mlkit_vision_barcode.zzpi
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl
import com.google.android.gms.internal.mlkit_vision_barcode.zzqa
import com.google.android.gms.internal.mlkit_vision_barcode.zztm
import com.google.android.gms.internal.mlkit_vision_barcode.zztw
import com.google.android.gms.internal.mlkit_vision_barcode.zzua
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzj
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmy
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmz
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzna
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznb
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznc
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznu
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznv
import com.google.android.gms.internal.mlkit_vision_face_bundled.zznw
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzst
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzti
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import compat.ContextFolders
import concurrent.FutureResult
import control.CameraControlBase
import coroutines.ResumableContinuation
import dialogs.DialogAction
import dialogs.UriBuilder
import errors.ModelException
import events.EventReceiver
import face.FaceDetectorEvent
import fragment.FragmentHost
import fragment.LaunchedFragment
import function.Mapper
import futures.FutureFunction
import futures.FutureListener
import futures.FutureUtils
import http.CallInvocation
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.HttpStatusException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import loaders.AssetFetcherFactory
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LocalLoader
import loaders.UriFetcherFactory
import loaders.UriModelLoader
import logging.CameraLog
import measurement.MeasurementLogger
import measurement.MeasurementRuntime
import models.DelegatingLoader
import modules.ModuleCheck
import options.KeyUpdater
import providers.ValueProvider
import result.ActivityOutcome
import result.ResultCallback
import sdk.SdkConfig
import shared.CacheHolder
import shared.CanceledOperationException
import shared.FocusResult
import shared.ModelState
import sinks.ValueSink
import threads.WorkerThreadFactory
import translation.TranslateModelFetcher
import util.LogUtil

// Shared callback object; [tag] selects which of the implemented behaviours applies.
class TaggedAdapter : FutureFunction, HttpCallback, Continuation<Any?, Any?>, FutureListener, ResultCallback, zztw, EventReceiver, ValueProvider, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, ValueSink, KeyUpdater, ObjectConstructor<Any> {

    /**
     * The context goes to zzj.zza twice, once inside also before delegating and again in the body.
     * The detector becomes the target with tag 5.
     */
    constructor(context: Context, detector: zzst) : this(detector.also { zzj.zza(context) }, 5) {
        zzj.zza(context)
    }

    /**
     * Copies options.b into a fresh HashMap and wraps that copy read-only, so later changes to
     * options.b do not show in the stored map. A non-HashMap value throws ClassCastException.
     */
    constructor(options: g_2) : this(Collections.unmodifiableMap(HashMap<Any?, Any?>(options.b as HashMap<*, *>)), 25)

    /**
     * Passes the executor to Checks.requireNonNull with the label "object" before storing it under
     * tag 21, and get returns it.
     */
    constructor(executor: Executor) : this(executor.also { Checks.requireNonNull(it, "object") }, 21)

    /**
     * Zero core threads, an effectively unlimited maximum and a SynchronousQueue that holds no
     * tasks mean each submit either reuses an idle thread or starts a new one. Idle threads end
     * after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(kotlin.run {
        val corePoolSize = 0
        val maximumPoolSize = Integer.MAX_VALUE
        val keepAliveTime = 60L
        val unit = TimeUnit.SECONDS
        ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, SynchronousQueue(), threadFactory)
    }, 28)

    constructor(group: ViewGroup) : this(group.overlay, 29)

    /**
     * A null bundle is replaced by an empty one before the dialog Uri is built, and the Uri is
     * stored with tag 6.
     */
    constructor(s: String, bundle0: Bundle?) : this(buildDialogUri(s, bundle0 ?: Bundle()), 6)

    /**
     * Preferences can come back from a backup while the no-backup directory does not. A missing
     * marker file there, once created, signals a restore, and non-empty preferences are then
     * cleared. The preferences are stored with tag 26.
     */
    constructor(context: Context) : this(context.getSharedPreferences("com.google.android.gms.appid", 0), 26) {
        val sp = target as SharedPreferences
        val dir = ContextFolders.getNoBackupFilesDir(context)
        val file = File(dir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, and then
                // nothing is cleared.
                if (file.createNewFile()) {
                    // Reading and clearing both lock on this instance. commit writes
                    // synchronously, so the cleared state is on disk before the constructor
                    // returns.
                    val empty = synchronized(this) { sp.all.isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) { sp.edit().clear().commit() }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the IOException is logged only when debug logging is
                // enabled for the tag. Either way construction still completes.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Only build branches on this value. Every other constructor fixes it, for example 26 for
     * preferences and 28 for the thread pool.
     */
    @JvmField val tag: Int
    /**
     * Set by the primary constructor. Each interface method casts it to the one type it expects.
     */
    @JvmField var target: Any

    /**
     * The holder and its PatternCache refer to each other. The cache size is capacity*4/3+1, so
     * capacity 30 gives 40+1 = 41. The target gets tag 7.
     */
    constructor(capacity: Int) : this(CacheHolder('\u0000', 3).also { holder -> holder.capacity = capacity; holder.cache = PatternCache(capacity * 4 / 3 + 1, holder) }, 7)
    /**
     * The kind chooses the target. 22 gives an AtomicLong, 23 gives ModelState(22), 24 gives the
     * 8-byte buffer that update needs, and any other kind gives an empty HashSet. The kind also
     * becomes the tag.
     */
    constructor(kind: Int, marker: Byte) : this(when (kind) {
        22 -> AtomicLong()
        23 -> ModelState(22)
        24 -> ByteBuffer.allocate(8)
        else -> HashSet<Any>()
    }, kind)
    constructor(target: Any, i: Int) {
        this.tag = i
        this.target = target
    }

    /**
     * Forwards the bundle under the fixed strings "clx" and "_ae".
     */
    override fun logEvent(bundle: Bundle) { (target as DefaultEventConnector).logEvent("clx", "_ae", bundle) }

    /**
     * The mapper runs synchronously on the calling thread and its result is wrapped in an already
     * completed future. An exception from the mapper is thrown to the caller instead of being
     * placed in the future.
     */
    override fun apply(o: Any?): FutureResult { return FutureUtils.immediateFuture((target as Mapper).apply(o)) }

    override fun get(): Any = target as Executor

    override fun accept(arg: Any?) {}

    /**
     * Removes the last launched entry from the host, finds its fragment by who, and passes that
     * entry's request code with the outcome's code and data. If no entry or no matching fragment
     * exists, the result is logged and dropped.
     */
    override fun onActivityResult(o: Any?) {
        val fragmentRegistry = o as ActivityOutcome
        val host = target as FragmentHost
        // A null here means no launch is pending. This happens when results outnumber launches.
        val pop = host.launchedFragments.pollLast() as LaunchedFragment?
        if (pop == null) {
            LogUtil.warn("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val resultFragment = host.fragmentStore.findFragmentByWho(pop.who)
        if (resultFragment == null) {
            LogUtil.warn("FragmentManager", "Activity result delivered for unknown Fragment " + pop.who)
            return
        }
        resultFragment.onActivityResult(pop.requestCode, fragmentRegistry.resultCode, fragmentRegistry.data)
    }

    override fun onError(e: Throwable) {
        // A cancellation means a newer tap replaced this one, so the focus state stays untouched.
        // Any other failure posts state 4.
        if (e is CanceledOperationException) { CameraLog.debug("CameraController", "Tap-to-focus is canceled by new action."); return }
        val tag = CameraLog.tagFor("CameraController")
        if (CameraLog.isLoggable(3, tag)) Log.d(tag, "Tap to focus failed.", e)
        (target as CameraControlBase).focusState.postState(4)
    }

    override fun onSuccess(o: Any?) {
        val result = o as FocusResult?
        if (result != null) {
            val successful = result.focusSuccessful
            CameraLog.debug("CameraController", "Tap to focus onSuccess: $successful")
            val state = (target as CameraControlBase).focusState
            state.postState(if (successful) 2 else 3)
        }
    }

    /**
     * The key bytes come first, then the Long as 8 big-endian bytes. For example, 1L adds 00 00 00
     * 00 00 00 00 01. The value must be a Long, or the cast throws.
     */
    override fun update(bk: ByteArray, o: Any?, md: MessageDigest) {
        val l = o as Long
        md.update(bk)
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            md.update((target as ByteBuffer).putLong(l).array())
        }
    }

    override fun buildUriFetcher(uri: Uri): e_2 { return com.bumptech.glide.load.data.a(target as ContentResolver, uri, 0) }

    override fun buildAssetFetcher(manager: AssetManager, a: String): e_2 { return com.bumptech.glide.load.data.k(manager, a, 0) }

    /**
     * Tag 18 needs an AssetManager target, 19 needs Resources paired with the registry's
     * Uri-to-InputStream loader, and 20 passes this as the Uri fetcher factory. Any other tag
     * needs a ModelState target, as the kind-23 constructor stores.
     */
    override fun build(x: LoaderRegistry): Loader = when (tag) {
        18 -> LocalLoader(0, target as AssetManager, this)
        19 -> {
            val uriLoader = x.build(Uri::class.java, InputStream::class.java)
            LocalLoader(target as Resources, uriLoader)
        }
        20 -> UriModelLoader(this)
        else -> DelegatingLoader(target as ModelState)
    }

    override fun construct(): Any {
        val type = target as Type
        // Accepts only a parameterized type whose first argument is a Class, such as
        // EnumMap<TimeUnit, String>. A raw EnumMap or a type-variable key throws JsonIOException.
        if (type !is ParameterizedType) {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val typeArgument = type.actualTypeArguments[0]
        if (typeArgument !is Class<*>) {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // The key type is erased at runtime, so any enum type satisfies the compiler here.
        @Suppress("UNCHECKED_CAST")
        return EnumMap<TimeUnit, Any?>(typeArgument as Class<TimeUnit>)
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as ResumableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as ResumableContinuation<Any?>
        // On success, a body resumes the continuation with that body. A null body resumes it with
        // an error that names the interface method from the request's CallInvocation tag, and a
        // missing tag throws at the !!. Non-success responses resume with HttpStatusException.
        if (response.raw.isSuccessful()) {
            val body = response.body
            if (body == null) {
                val invocation = CallInvocation::class.java.cast(call.request().tags.get(CallInvocation::class.java))
                val tag = invocation!!.method
                val declaringClass = tag.declaringClass
                val methodName = tag.name
                val message = ("Response from " + declaringClass.name + '.' + methodName + " was null but response body type was declared as non-null")
                continuation.resumeWith(Result.failure(KotlinNullPointerException(message)))
            } else {
                continuation.resumeWith(Result.success(body))
            }
            return
        }
        continuation.resumeWith(Result.failure(HttpStatusException(response)))
    }

    override fun then(task: Task<Any?>): Any? {
        val loader = target as TranslateModelFetcher
        // Clears the pending task before inspecting the outcome, so a later request can start a
        // new one.
        loader.pendingTask = null
        val e = task.exception
        val backoff = loader.backoff
        if (e != null) {
            // On failure the delay becomes at least 0.5, doubles, is capped at 60 and then gains
            // random jitter of up to the same amount. So 0 becomes 1.0 and then a value in [1,2),
            // and 40 becomes 80, is capped to 60 and ends in [60,120).
            backoff.delaySeconds = Math.max(backoff.delaySeconds, 0.5)
            backoff.delaySeconds += backoff.delaySeconds
            if (backoff.delaySeconds > 60.0) backoff.delaySeconds = 60.0
            backoff.delaySeconds = Math.random() * backoff.delaySeconds + backoff.delaySeconds
        }
        // Only a clean task whose result passes zza resets the delay. It returns null when a model
        // file exists and otherwise throws code 13. Every other outcome throws code 13 with the
        // task's exception as cause.
        if (e == null && (task.result as zze).zza()) {
            backoff.delaySeconds = 0.0
            if (loader.modelFiles.hasModel()) return null
            TranslateModelFetcher.LOG.debug("TranslateModelLoader", "No existing model file")
            throw ModelException("No existing model file", 13)
        }
        throw ModelException(13, "Model not downloaded.", e)
    }

    override fun zza(): zztm {
        val builder = zzpl()
        // The type depends on ModuleCheck.isThickAvailable at call time. The stored zzpj goes
        // through a zzqa builder before zzua.zzf receives the result.
        builder.zze(if (ModuleCheck.isThickAvailable()) zzpi.TYPE_THICK else zzpi.TYPE_THIN)
        val featureBuilder = zzqa()
        featureBuilder.zzb(target as zzpj)
        builder.zzh(featureBuilder.zzc())
        return zzua.zzf(builder)
    }

    fun getCachedPattern(sample: String): Pattern {
        val cache = target as CacheHolder
        // The lookup and the insert lock separately and compile runs between them. Two threads
        // missing the same sample may both compile, the later put wins, and both return equivalent
        // patterns.
        val pattern = synchronized(cache) { (cache.cache as PatternCache).get(sample) as Pattern? }
        if (pattern != null) return pattern
        val compiled = Pattern.compile(sample)
        val cache2 = target as CacheHolder
        synchronized(cache2) { (cache2.cache as PatternCache).put(sample, compiled) }
        return compiled
    }

    fun initDetector(detectorOptions: zzti, mode: zznw, options: zznv) {
        val mesh = zzmy()
        // For each option, a value of 2 selects the full setting and any other value the minimal
        // one. For example, zzb() returning 1 gives NO_CLASSIFICATIONS.
        if (detectorOptions.zzb() == 2) mesh.zza(zzmz.ALL_CLASSIFICATIONS) else mesh.zza(zzmz.NO_CLASSIFICATIONS)
        if (detectorOptions.zzd() == 2) mesh.zzd(zznb.ALL_LANDMARKS) else mesh.zzd(zznb.NO_LANDMARKS)
        if (detectorOptions.zzc() == 2) mesh.zzb(zzna.ALL_CONTOURS) else mesh.zzb(zzna.NO_CONTOURS)
        if (detectorOptions.zze() == 2) mesh.zzf(zznc.ACCURATE) else mesh.zzf(zznc.FAST)
        mesh.zze(detectorOptions.zza())
        mesh.zzc(detectorOptions.zzf())
        val config = mesh.zzk()
        // Only the create mode yields 1, and every other mode yields 0.
        val semantic = if (mode == zznw.OPTIONAL_MODULE_FACE_DETECTION_CREATE) 1 else 0
        val detector = FaceDetectorEvent(zznu.TYPE_THICK, config, options, semantic)
        (target as zzst).zzc(detector, mode)
    }

    companion object {
        /**
         * Volatile, so a write from one thread is visible to reads on other threads.
         */
        @JvmField @Volatile var instance: TaggedAdapter? = null
        /**
         * For example, joinTokens("a", "b") gives "a|T|b|*".
         */
        @JvmStatic fun joinTokens(ident: String, value: String): String = ident + "|T|" + value + "|*"

        private fun buildDialogUri(s: String, bundle: Bundle): Uri {
            // Membership is checked with equals against every DialogAction raw value.
            val actions = DialogAction.values()
            val list = ArrayList<Any?>(actions.size)
            for (action in actions) {
                list.add(action.rawValue)
            }
            // Both paths end in "/dialog/<name>": names matching a DialogAction raw value under the
            // fixed gaming authority, all other names under the configured authority after the API
            // version prefix.
            return if (list.contains(s)) {
                UriBuilder.buildUri(String.format("%s", "fb.gg"), "/dialog/" + s, bundle)
            } else {
                UriBuilder.buildUri(UriBuilder.getDialogAuthority(), SdkConfig.getApiVersion() + "/dialog/" + s, bundle)
            }
        }
    }

    fun obtainService(): MeasurementLogger {
        // Looks up the runtime for the stored Service with both extra arguments null, then passes
        // its logger to checkInitialized before returning it.
        val runtime = MeasurementRuntime.getInstance(target as Service, null, null)
        val logger = runtime.logger
        MeasurementRuntime.checkInitialized(logger)
        return logger
    }
}
