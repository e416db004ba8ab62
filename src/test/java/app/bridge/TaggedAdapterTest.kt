/*
 * Tests TaggedAdapter through each of its constructors: a bounded regex cache, token joining and
 * preference clearing, a digest updater, a translation model load continuation, and coroutine
 * resumption from HTTP callbacks. It also covers executor and loader wiring, face detector option
 * logging, a shared service object, dialog URIs and an experiments snapshot. The HTTP tests build
 * calls whose request carries a tag map and responses from a code and a body. Captured records the
 * result a continuation is resumed with, so failures can be inspected without suspending.
 */
package app.bridge

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.g_2
import com.google.android.gms.internal.mlkit_translate.zze
import com.google.android.gms.internal.mlkit_vision_face_bundled.*
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import errors.ModelException
import http.CallInvocation
import http.HttpCall
import http.HttpRequest
import http.HttpResponse
import http.HttpStatusException
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import loaders.Loader
import loaders.LoaderRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import threads.WorkerThreadFactory
import translation.TranslateModelFetcher

@RunWith(RobolectricTestRunner::class)
class TaggedAdapterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    interface Api { fun get(): String }

    class MeasurementService : Service() { override fun onBind(intent: Intent?) = null }

    /**
     * Keeps only the last resumeWith result, and a null result means the adapter never resumed it.
     */
    private class Captured : Continuation<Any?> {
        var result: Result<Any?>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { this.result = result }
    }

    /**
     * Each pair becomes one entry in the request's tag map, keyed by class.
     */
    private fun call(vararg tags: Pair<Class<*>, Any?>) = object : HttpCall { override fun request() = HttpRequest(mapOf(*tags)) }
    private fun response(code: Int, body: Any?) = HttpResponse(HttpResponse.Raw(code, "m"), body)

    @Test
    fun patternCacheKeepsTheMostRecentlyUsed() {
        // Capacity 2: after a, b, a again and then c, b is the least recently used entry and is
        // evicted. So b is compiled anew, while a stays the same instance.
        val cache = TaggedAdapter(2)
        val a = cache.getCachedPattern("a+")
        assertSame(a, cache.getCachedPattern("a+"))
        val b = cache.getCachedPattern("b+")
        cache.getCachedPattern("a+")
        cache.getCachedPattern("c+")
        assertSame(a, cache.getCachedPattern("a+"))
        assertNotSame(b, cache.getCachedPattern("b+"))
        // The recompiled pattern still matches.
        assertTrue(cache.getCachedPattern("b+").matcher("bbb").matches())
    }

    @Test
    fun tokensPreferencesAndCacheKey() {
        assertEquals("123|T|FCM|*", TaggedAdapter.joinTokens("123", "FCM"))

        val prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
        prefs.edit().putString("token", "t").commit()
        // The first construction empties the preference file, token included.
        TaggedAdapter(context)
        assertTrue(prefs.all.isEmpty())
        prefs.edit().putString("token", "t").commit()
        // A second construction does not clear it again, so the rewritten token survives.
        TaggedAdapter(context)
        assertEquals("t", prefs.getString("token", null))

        val updater = TaggedAdapter(24, 0.toByte())
        // The expected digest covers the byte 1 followed by 258 as eight big-endian bytes, with
        // 0x01 and 0x02 in the last two.
        val expected = MessageDigest.getInstance("SHA-256").run { update(byteArrayOf(1)); update(byteArrayOf(0, 0, 0, 0, 0, 0, 1, 2)); digest() }
        // Runs twice on fresh digests to show that the updater carries no state between calls.
        repeat(2) {
            val md = MessageDigest.getInstance("SHA-256")
            updater.update(byteArrayOf(1), 258L, md)
            assertArrayEquals(expected, md.digest())
        }
    }

    @Test
    fun modelLoadBacksOffAndNeedsTheModelFile() {
        val dir = File(context.filesDir, "model").apply { mkdirs() }
        val fetcher = TranslateModelFetcher(TranslateModelFetcher.ModelFiles(dir))
        // Sets the fetcher's pending task, then continues that task with the adapter on the
        // calling thread.
        fun load(task: Task<Any?>): Task<Any?> {
            fetcher.pendingTask = task
            return task.continueWith(Executor { it.run() }, TaggedAdapter(fetcher, 0))
        }
        fun failure(task: Task<Any?>) = task.exception as ModelException

        // A failed download becomes ModelException code 13 wrapping the original error. It also
        // clears pendingTask and sets a backoff of one to two seconds.
        val failed = failure(load(Tasks.forException(Exception("offline"))))
        assertEquals(13, failed.code)
        assertEquals("offline", failed.cause!!.message)
        assertNull(fetcher.pendingTask)
        assertTrue(fetcher.backoff.delaySeconds in 1.0..2.0)
        // A result built with false fails with Model not downloaded.
        assertEquals("Model not downloaded.", failure(load(Tasks.forResult(zze(false)))).message)

        // With true but no model.bin, the load fails on the missing file and the backoff is reset
        // to zero.
        assertEquals("No existing model file", failure(load(Tasks.forResult(zze(true)))).message)
        assertEquals(0.0, fetcher.backoff.delaySeconds, 0.0)
        File(dir, "model.bin").writeText("m")
        // Once model.bin exists, the same result succeeds.
        assertTrue(load(Tasks.forResult(zze(true))).isSuccessful)
    }

    @Test
    fun awaitExecutorsModelStateDetectorAndService() {
        // A 200 response resumes the coroutine with the body, so runBlocking returns hi.
        val body = runBlocking { suspendCoroutine<Any?> { TaggedAdapter(it, 0).onResponse(call(), response(200, "hi")) } }
        assertEquals("hi", body)

        // Given a thread factory, the adapter builds a pool whose threads are named worker-; given
        // an executor, it returns that same executor.
        val pool = TaggedAdapter(WorkerThreadFactory()).get() as ExecutorService
        assertTrue(pool.submit<String> { Thread.currentThread().name }.get().startsWith("worker-"))
        pool.shutdown()
        val direct = Executor { it.run() }
        assertSame(direct, TaggedAdapter(direct).get())

        // The registry throws if it is called, so this loader must build its fetcher without it,
        // and loadData returns the model.
        val registry = object : LoaderRegistry { override fun build(model: Class<*>, data: Class<*>): Loader = throw AssertionError() }
        assertEquals("model", TaggedAdapter(23, 0.toByte()).build(registry).buildFetcher("model")!!.loadData())

        val logger = zzst()
        val detector = TaggedAdapter(context, logger)
        // Each initDetector call logs one event, and the expected options fix how each constructor
        // value maps to the classification, contour, landmark, tracking and mode settings.
        detector.initDetector(zzti(true, 2, 1, 2, 1, 0.2f), zznw.OPTIONAL_MODULE_FACE_DETECTION_CREATE, zznv())
        detector.initDetector(zzti(false, 1, 2, 1, 2, 0.1f), zznw.OPTIONAL_MODULE_FACE_DETECTION_INFERENCE, zznv())
        val (create, inference) = logger.events.map { it.first }
        assertEquals(zzmy(zzmz.ALL_CLASSIFICATIONS, zzna.NO_CONTOURS, 0.2f, zznb.ALL_LANDMARKS, true, zznc.FAST), create.options)
        assertEquals(zzmy(zzmz.NO_CLASSIFICATIONS, zzna.ALL_CONTOURS, 0.1f, zznb.NO_LANDMARKS, false, zznc.ACCURATE), inference.options)
        // The create event is logged with semantic 1 and the inference event with 0.
        assertEquals(listOf(1, 0), listOf(create.semantic, inference.semantic))

        val service = Robolectric.buildService(MeasurementService::class.java).create().get()
        // Two adapters on the same service return one shared object.
        assertSame(TaggedAdapter(service, 0).obtainService(), TaggedAdapter(service, 0).obtainService())
    }

    @Test
    fun httpResponsesFailTheContinuation() {
        val method = Api::class.java.getMethod("get")
        // With a CallInvocation tag, a null body produces an error naming the interface and the
        // method.
        val nullBody = Captured().also { TaggedAdapter(it, 0).onResponse(call(CallInvocation::class.java to CallInvocation(method)), response(204, null)) }
        assertEquals("Response from ${Api::class.java.name}.get was null but response body type was declared as non-null", nullBody.result!!.exceptionOrNull()!!.message)
        // A 500 fails the continuation with an HttpStatusException that carries the raw response.
        val error = Captured().also { TaggedAdapter(it, 0).onResponse(call(), response(500, "err")) }
        assertEquals(500, (error.result!!.exceptionOrNull() as HttpStatusException).response.raw.code)
        val failure = Captured().also { TaggedAdapter(it, 0).onFailure(call(), IllegalStateException("net")) }
        assertEquals("net", failure.result!!.exceptionOrNull()!!.message)
        // Without an invocation tag, a null 200 body throws from onResponse itself instead of
        // resuming the continuation.
        assertThrows(NullPointerException::class.java) { TaggedAdapter(Captured(), 0).onResponse(call(), response(200, null)) }
    }

    @Test
    fun dialogUrisAndExperiments() {
        // The action name becomes the URI's last path segment. A null bundle and a real one give
        // different bases, and the bundle's entries become query parameters.
        assertEquals("https://fb.gg/dialog/context_create", TaggedAdapter("context_create", null).target.toString())
        val params = Bundle().apply { putString("href", "x") }
        assertEquals("https://m.facebook.com/v16.0/dialog/share?href=x", (TaggedAdapter("share", params).target as Uri).toString())

        val options = g_2().apply { b["x"] = true }
        // target is a copy of the options map taken at construction: the later y entry is not
        // seen, and the copy rejects writes.
        val experiments = TaggedAdapter(options).target as Map<*, *>
        options.b["y"] = true
        assertEquals(mapOf("x" to true), experiments)
        @Suppress("UNCHECKED_CAST")
        assertThrows(UnsupportedOperationException::class.java) { (experiments as MutableMap<Any?, Any?>)["z"] = 1 }
    }
}
