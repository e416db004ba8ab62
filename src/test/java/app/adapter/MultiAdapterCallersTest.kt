package app.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import androidx.databinding.z_2
import callbacks.ResultCallback
import camera.ImageAvailableListener
import camera.ImageReaderSource
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.q_2
import http.HttpCallback
import http.HttpRequest
import http.HttpResponse
import http.HttpStatusException
import http.NetworkCall
import http.ValueConverter
import loader.FactoryRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recaptcha.RecaptchaCall
import session.MessageHost
import session.TypedMessage
import translate.LoadConfig
import translate.ModelDownloader
import translate.ModelFactory
import translate.ModelLoader
import translate.ModelLoaderCache
import translate.TranslatorSettings
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.time.Duration
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class MultiAdapterCallersTest {
    private val direct = Executor { it.run() }

    @Test
    fun taskCallbacksReleaseTheLatchCallBackAndFailOpen() {
        val outcomes = listOf<(MultiAdapter) -> Unit>(
            { Tasks.forResult<Any?>("x").addOnSuccessListener(direct, it) },
            { Tasks.forException<Any?>(IOException()).addOnFailureListener(direct, it) },
            { Tasks.forCanceled<Any?>().addOnCanceledListener(direct, it) })
        for (outcome in outcomes) {
            val awaiter = MultiAdapter(29)
            outcome(awaiter)
            assertEquals(0L, (awaiter.value as CountDownLatch).count)
        }
        var got: Any? = null
        Tasks.forResult<Any?>("done").addOnSuccessListener(direct, MultiAdapter(object : ResultCallback {
            override fun invoke(result: Any?) { got = result }
        }, 7))
        assertEquals("done", got)

        val tokens = ArrayList<String>()
        val call = object : RecaptchaCall {
            override fun callWithToken(token: String): Any = token.also { tokens += it }
        }
        val token = Tasks.forResult<Any?>("abc").continueWith(direct, MultiAdapter(call, 1))
        Tasks.forException<Any?>(IOException("offline")).continueWith(direct, MultiAdapter(call, 1))
        assertEquals("abc", token.result)
        assertEquals(listOf("abc", "NO_RECAPTCHA"), tokens)
    }

    @Test
    fun translateDownloadFetchesTheSourceModelAfterTheDelay() {
        val factory = ModelFactory()
        val cache = ModelLoaderCache(factory, LoadConfig(2.0))
        val download = MultiAdapter(ModelDownloader(TranslatorSettings("de"), Provider { cache }), 10)
        val all = download.then(Tasks.forResult(null)) as Task<*>
        assertFalse(all.isComplete)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(all.isSuccessful)
        assertEquals(setOf("de"), factory.downloaded)
        assertNull((cache.loaders["COM.GOOGLE.BASE_TRANSLATE:de"] as ModelLoader).loadTask)

        val english = MultiAdapter(ModelDownloader(TranslatorSettings("en"), Provider { cache }), 10)
        assertTrue((english.then(Tasks.forResult(null)) as Task<*>).isSuccessful)
    }

    @Test
    fun callAdapterAndConverterWrapResults() {
        class Call : NetworkCall {
            var callback: HttpCallback? = null
            var canceled = false
            override fun request() = HttpRequest()
            override fun enqueue(callback: HttpCallback) { this.callback = callback }
            override fun cancel() { canceled = true }
        }
        val adapter = MultiAdapter(String::class.java, 0)
        assertEquals(String::class.java, adapter.responseType())
        val ok = Call()
        val okFuture = adapter.adapt(ok) as CompletableFuture<*>
        ok.callback!!.onResponse(ok, HttpResponse(HttpResponse.Raw(200, "OK"), "body"))
        assertEquals("body", okFuture.get())
        val missing = Call()
        val missingFuture = adapter.adapt(missing) as CompletableFuture<*>
        missing.callback!!.onResponse(missing, HttpResponse(HttpResponse.Raw(404, "Not Found"), null))
        assertTrue(runCatching { missingFuture.get() }.exceptionOrNull()?.cause is HttpStatusException)
        val slow = Call()
        (adapter.adapt(slow) as CompletableFuture<*>).cancel(true)
        assertTrue(slow.canceled)

        val optional = MultiAdapter(object : ValueConverter {
            override fun convert(input: Any?): Any? = (input as String).toIntOrNull()
        }, 0)
        assertEquals(Optional.of(5), optional.convert("5"))
        assertEquals(Optional.empty<Any>(), optional.convert("x"))
    }

    @Test
    fun libraryCallersRunThroughTheirAdapters() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val starter = MultiAdapter(activity, 0)
        starter.startActivityForResult(7, Intent("pick"))
        assertEquals(7, shadowOf(activity).nextStartedActivityForResult.requestCode)

        assertEquals("m", MultiAdapter(21).build(FactoryRegistry()).buildFetcher("m").loadData())
        val file = File(activity.cacheDir, "a.bin").apply { writeBytes(byteArrayOf(1, 2)) }
        val uris = MultiAdapter(activity.contentResolver, 0).build(FactoryRegistry())
        assertTrue(uris.handles(Uri.fromFile(file)))
        assertEquals(2L, (uris.buildFetcher(Uri.fromFile(file)).loadData() as ParcelFileDescriptor).statSize)

        val corners = arrayOf(Point(4, 9), Point(1, 2), Point(8, 5))
        assertEquals(Rect(1, 2, 8, 9), MultiAdapter(zzu(256, "raw", 7, corners), 0).getBoundingBox())
        assertNull(MultiAdapter(zzu(256, null, 0, null), 0).getBoundingBox())

        val actions = ArrayList<String?>()
        val service = object : q_2() {
            override fun handleIntent(intent: Intent) { actions += intent.action }
        }
        val message = TypedMessage(Intent("receive"))
        MultiAdapter(MessageHost(MessageHost.Target(service)), 0).onMessage(message)
        assertEquals(listOf("receive"), actions)
        assertTrue(message.done.task.isComplete)

        val reader = ImageReaderWrapper()
        val seen = ArrayList<ImageReaderSource>()
        reader.listener = object : ImageAvailableListener {
            override fun onImageAvailable(source: ImageReaderSource) { seen += source }
        }
        reader.queued.add("frame")
        val relay = MultiAdapter(reader, 0)
        relay.onImageAvailable(reader)
        val posted = ArrayList<Runnable>()
        reader.executor = Executor { posted += it }
        relay.onImageAvailable(reader)
        posted.single().run()
        assertEquals(listOf(reader, reader), seen)
        assertEquals(listOf("frame"), reader.available.toList())

        val changes = ArrayList<Int>()
        val binding = object : ViewDataBinding(null as Any?, View(activity), 0) {
            override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = changes.add(localFieldId * 100 + fieldId) && false
            override fun setVariable(variableId: Int, value: Any?) = false
            override fun executeBindings() {}
            override fun invalidateAll() {}
            override fun hasPendingBindings() = false
        }
        val listener = MultiAdapter(binding, 3, ReferenceQueue()).value as z_2
        val observed = BaseObservable()
        listener.setTarget(observed)
        observed.notifyPropertyChanged(5)
        listener.unregister()
        observed.notifyPropertyChanged(6)
        assertEquals(listOf(305), changes)
    }
}
