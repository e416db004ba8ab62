/*
 * Exercises MultiAdapter as a Play services task listener and continuation, a translation model
 * download trigger, an HTTP call adapter and value converter, and a bridge for Activity, loader,
 * content resolver, barcode, messaging, image reader and data binding callers. Each test builds
 * the adapter from a collaborator and an integer argument, drives the collaborator's callback by
 * hand, and checks what comes out. Task listeners are attached with an inline executor, so every
 * callback has run before the next assertion. Only the translation test has to advance the
 * Robolectric main looper.
 */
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
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.q_2
import http.HttpCallback
import http.HttpRequest
import http.HttpResponse
import http.HttpStatusException
import http.NetworkCall
import http.ValueConverter
import loader.FactoryRegistry
import org.junit.Assert.*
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
import translate.ModelLoaderCache
import translate.TranslatorSettings
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.time.Duration
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class MultiAdapterCallersTest {
    /**
     * Runs each task callback on the calling thread, so a listener added to an already completed
     * task fires before the add call returns.
     */
    private val direct = Executor { it.run() }

    @Test
    fun taskCallbacksReleaseTheLatchCallBackAndFailOpen() {
        // Each of the three awaiters holds a latch in value, and success, failure and cancellation
        // must each bring its count to zero.
        val awaiters = List(3) { MultiAdapter(29) }
        Tasks.forResult<Any?>("x").addOnSuccessListener(direct, awaiters[0])
        Tasks.forException<Any?>(IOException()).addOnFailureListener(direct, awaiters[1])
        Tasks.forCanceled<Any?>().addOnCanceledListener(direct, awaiters[2])
        assertEquals(listOf(0L, 0L, 0L), awaiters.map { (it.value as CountDownLatch).count })
        val got = ArrayList<Any?>()
        // Given a ResultCallback, the adapter passes the task's result straight to invoke.
        Tasks.forResult<Any?>("done").addOnSuccessListener(direct, MultiAdapter(object : ResultCallback {
            override fun invoke(result: Any?) { got += result }
        }, 7))
        val call = object : RecaptchaCall {
            override fun callWithToken(token: String): Any = token.also { got += it }
        }
        // As a continuation, it hands a successful result to callWithToken and returns that call's
        // value, so the continued task resolves to the token.
        assertEquals("abc", Tasks.forResult<Any?>("abc").continueWith(direct, MultiAdapter(call, 1)).result)
        // A failed task still calls callWithToken, with NO_RECAPTCHA, instead of passing on the
        // IOException, so got ends with done, abc, NO_RECAPTCHA.
        Tasks.forException<Any?>(IOException("offline")).continueWith(direct, MultiAdapter(call, 1))
        assertEquals(listOf("done", "abc", "NO_RECAPTCHA"), got)
    }

    @Test
    fun translateDownloadFetchesTheSourceAndTargetModelsAfterTheDelay() {
        val factory = ModelFactory()
        val cache = ModelLoaderCache(factory, LoadConfig(2.0))
        // then() starts the German to French fetch, and the returned task stays incomplete until
        // the main looper is advanced by the two seconds that match LoadConfig(2.0).
        val all = MultiAdapter(ModelDownloader(TranslatorSettings("de", "fr"), Provider { cache }), 10).then(Tasks.forResult(null)) as Task<*>
        assertFalse(all.isComplete)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(all.isSuccessful)
        // Both the source and the target language end up in the factory's downloaded set.
        assertEquals(setOf("de", "fr"), factory.downloaded)

        // With English on both sides, the task is already complete without advancing the clock.
        val english = MultiAdapter(ModelDownloader(TranslatorSettings("en", "en"), Provider { cache }), 10)
        assertTrue((english.then(Tasks.forResult(null)) as Task<*>).isComplete)
    }

    @Test
    fun callAdapterAndConverterWrapResults() {
        // Keeps the callback passed to enqueue, so the test can deliver a response later, by hand.
        class Call : NetworkCall {
            lateinit var callback: HttpCallback
            override fun request() = HttpRequest()
            override fun enqueue(callback: HttpCallback) { this.callback = callback }
            override fun cancel() {}
        }
        val adapter = MultiAdapter(String::class.java, 0)
        val (ok, missing) = Call() to Call()
        // adapt enqueues the call and returns a future that completes only when the stored
        // callback fires.
        val okFuture = adapter.adapt(ok) as CompletableFuture<*>
        val missingFuture = adapter.adapt(missing) as CompletableFuture<*>
        ok.callback.onResponse(ok, HttpResponse(HttpResponse.Raw(200, "OK"), "body"))
        missing.callback.onResponse(missing, HttpResponse(HttpResponse.Raw(404, "Not Found"), null))
        assertEquals("body", okFuture.get())
        // A 404 fails the future, and get wraps the HttpStatusException as its cause.
        assertTrue(runCatching { missingFuture.get() }.exceptionOrNull()?.cause is HttpStatusException)

        // The converter wraps the delegate's result in an Optional, so the null that toIntOrNull
        // returns for x becomes Optional.empty.
        val optional = MultiAdapter(object : ValueConverter {
            override fun convert(input: Any?): Any? = (input as String).toIntOrNull()
        }, 0)
        assertEquals(listOf(Optional.of(5), Optional.empty<Any>()), listOf(optional.convert("5"), optional.convert("x")))
    }

    @Test
    fun libraryCallersRunThroughTheirAdapters() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The request code and intent are forwarded to the activity, which Robolectric records as
        // the next activity started for result.
        MultiAdapter(activity, 0).startActivityForResult(7, Intent("pick"))
        assertEquals(7, shadowOf(activity).nextStartedActivityForResult.requestCode)

        // This loader's fetcher returns the model object itself from loadData.
        assertEquals("m", MultiAdapter(21).build(FactoryRegistry()).buildFetcher("m").loadData())
        val file = File(activity.cacheDir, "a.bin").apply { writeBytes(byteArrayOf(1, 2)) }
        val uris = MultiAdapter(activity.contentResolver, 0).build(FactoryRegistry())
        // The content resolver fetcher opens the file URI and yields a descriptor whose statSize
        // matches the two bytes written.
        assertEquals(2L, (uris.buildFetcher(Uri.fromFile(file)).loadData() as ParcelFileDescriptor).statSize)

        val corners = arrayOf(Point(4, 9), Point(1, 2), Point(8, 5))
        // The box spans the smallest and largest corner coordinates: x runs from 1 to 8 and y from
        // 2 to 9.
        assertEquals(Rect(1, 2, 8, 9), MultiAdapter(zzu(256, "raw", 7, corners), 0).getBoundingBox())

        val message = TypedMessage(Intent("receive"))
        MultiAdapter(MessageHost(MessageHost.Target(q_2())), 0).onMessage(message)
        // Handling the message completes its done task.
        assertTrue(message.done.task.isComplete)

        val reader = ImageReaderWrapper()
        val seen = ArrayList<ImageReaderSource>()
        reader.listener = object : ImageAvailableListener {
            override fun onImageAvailable(source: ImageReaderSource) { seen += source }
        }
        // With no executor set, the relay calls the listener directly.
        val relay = MultiAdapter(reader, 0)
        relay.onImageAvailable(reader)
        val posted = ArrayList<Runnable>()
        reader.executor = Executor { posted += it }
        relay.onImageAvailable(reader)
        // Once an executor is set, the second event is only posted to it, and running the posted
        // runnable delivers it, giving two deliveries of the same reader.
        posted.single().run()
        assertEquals(listOf(reader, reader), seen)

        val changes = ArrayList<Int>()
        val binding = object : ViewDataBinding(null as Any?, View(activity), 0) {
            // Packs the local field id and the property id into one number and returns false.
            override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = changes.add(localFieldId * 100 + fieldId) && false
            override fun setVariable(variableId: Int, value: Any?) = false
            override fun executeBindings() {}
            override fun invalidateAll() {}
            override fun hasPendingBindings() = false
        }
        val listener = MultiAdapter(binding, 3, ReferenceQueue()).value as z_2
        val observed = BaseObservable()
        listener.setTarget(observed)
        // Property 5 on local field 3 reaches onFieldChange as 3 * 100 + 5 = 305.
        observed.notifyPropertyChanged(5)
        listener.unregister()
        // After unregister, property 6 no longer reaches the binding, so only 305 is recorded.
        observed.notifyPropertyChanged(6)
        assertEquals(listOf(305), changes)
    }
}
