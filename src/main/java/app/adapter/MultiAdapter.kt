/*
 * Implements many small callback, reader and adapter interfaces in one class: the integer fixed at
 * construction picks which behavior applies, and the single value field holds the object that
 * behavior works on. Each constructor sets both together, and each method casts value to the type
 * it expects. A method therefore works only on an instance built for it: the byte-reading methods
 * need the ByteBuffer constructor, and the JSON loaders need the Context constructor. The
 * companion holds the bundled JSON fallbacks, a remote-config long reader, and the parser for the
 * consent string that toString writes back for type 2. Task callbacks release a one-shot latch,
 * pass results on, or, for type 10, start and join translation model loads.
 */
package app.adapter

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import arch.Mapper
import barcode.BarcodeSource
import callbacks.ResultCallback
import camera.ImageAvailableListener
import camera.ImageReaderSource
import camera.MutableOptions
import camera.Options
import checks.Helpers
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_translate.zzbm
import com.google.android.gms.internal.mlkit_translate.zzq
import com.google.android.gms.internal.mlkit_translate.zzx
import com.google.android.gms.internal.mlkit_translate.zzy
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.core.data.model.suprsend.CountrySubscriberList
import common.MultiCallback
import concurrent.ListFuture
import config.ConfigHandler
import config.ConfigSnapshot
import config.RemoteConfig
import crash.CrashReporter
import fragment.FragmentBase
import futures.Completer
import futures.FutureResolver
import handlers.MultiHandler
import holder.LazyValue
import http.CallFuture
import http.HttpCall
import http.NetworkCall
import http.ResponseCallAdapter
import http.ValueConverter
import imageheader.ByteReader
import imageheader.EndOfFileException
import json.JsonProvider
import launcher.ActivityStarter
import lazyinit.Lazies
import loader.FactoryRegistry
import loader.Loader
import loader.LoaderFactory
import loader.LoaderOptions
import loader.LruStore
import loader.MultiLoader
import loader.UriFetcherFactory
import loader.UriLoader
import logging.Logger
import measurement.ConsentState
import measurement.ConsentType
import measurement.NetworkCallback
import measurement.ResponseHandler
import mlkit.TaskExecutor
import models.RemoteModel
import org.json.JSONException
import packets.Packet
import recaptcha.RecaptchaCall
import serialization.JsonParser
import session.Message
import session.MessageHost
import session.MessageListener
import session.TypedMessage
import socket.Transport
import steps.MultiStep
import target.TargetKeys
import translate.Languages
import translate.ModelDownloader
import translate.ModelLoader
import translate.ModelLoaderCache
import translate.PendingAction
import work.MultiContinuation
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.reflect.typeOf

// One shared implementation behind many small adapters; [type] selects the behavior and [value] holds its state.
class MultiAdapter : ImageAvailableListener, NetworkCallback, FutureResolver, OnSuccessListener<Any?>,
    ResponseCallAdapter, ValueConverter, Continuation<Any?, Any?>, Mapper, ActivityStarter,
    BarcodeSource, MessageListener, LoaderFactory, UriFetcherFactory, androidx.databinding.m_2,
    ByteReader, OnFailureListener, OnCanceledListener {

    /**
     * The constructor, onSuccess, then, toString and build switch on this value, and it never
     * changes after construction, so an instance keeps one role for its whole life.
     */
    @JvmField
    val type: Int

    /**
     * Methods cast this without checks, so calling a method meant for another role fails with
     * ClassCastException rather than doing nothing.
     */
    @JvmField
    var value: Any? = null

    /**
     * Sets only type and leaves value null until something assigns it through the public field.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Stores any value under any type, with no check that the two match.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Type 4 instance: onResponse forwards every response to this handler.
     */
    constructor(handler: ResponseHandler, name: String) {
        type = 4
        value = handler
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to the caller's map and to this
     * adapter's map stay independent.
     */
    constructor(map: EnumMap<ConsentType, ConsentState>) {
        type = 2
        val copy = EnumMap<ConsentType, ConsentState>(ConsentType::class.java)
        value = copy
        copy.putAll(map)
    }

    /**
     * Type 12: value is a lazy holder of the JSON provider, which jsonConverter unwraps, so
     * loadSkills and loadCountryList need an instance built here.
     */
    constructor(context: Context) {
        type = 12
        value = Lazies.of(JsonProvider.INSTANCE)
    }

    /**
     * Type 27: value wraps the binding, the field id, this adapter and the reference queue, and
     * addListener and removeListener use that wrapper's callback.
     */
    constructor(binding: androidx.databinding.ViewDataBinding, localFieldId: Int, queue: ReferenceQueue<androidx.databinding.ViewDataBinding>) {
        type = 27
        value = androidx.databinding.z_2(binding, localFieldId, this, queue)
    }

    /**
     * Type 5: the field is made accessible at once, so reflective access through it does not fail
     * on member visibility.
     */
    constructor(field: Field) {
        type = 5
        value = field
        field.isAccessible = true
    }

    /**
     * Gives each role the fresh container it needs. Type 2 gets an empty consent map, which
     * toString writes as all UNSET. Type 18 gets a deque, 21 loader options, 22 an LruStore
     * created with 500, and 29 a latch of count one that the task listeners release.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> value = EnumMap<ConsentType, ConsentState>(ConsentType::class.java)
            18 -> value = ArrayDeque<Any?>()
            21 -> value = LoaderOptions(7)
            22 -> value = LruStore(500L)
            29 -> value = CountDownLatch(1)
            else -> {
                // Every other type, including those whose methods never read value, gets a new
                // option bundle marked with the CaptureTarget class and a target name. A retrieve
                // that throws IllegalArgumentException is treated as the key being absent.
                val options: Options = MutableOptions.create()
                value = options
                var targetName: Any? = null
                var targetClass: Any? = null
                try {
                    targetClass = options.retrieve(TargetKeys.OPTION_TARGET_CLASS)
                } catch (ex: IllegalArgumentException) {
                }
                // A target class that is already set and is not CaptureTarget is rejected at once.
                // A null or matching class passes.
                val configuredClass = targetClass as Class<*>?
                if (configuredClass != null && configuredClass != CaptureTarget::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass)
                }
                val bundle = value as MutableOptions
                bundle.insert(TargetKeys.OPTION_TARGET_CLASS, CaptureTarget::class.java)
                try {
                    targetName = bundle.retrieve(TargetKeys.OPTION_TARGET_NAME)
                } catch (ex: IllegalArgumentException) {
                }
                // A name is made only when none was set. It joins the canonical class name and a
                // random UUID, so two bundles never share a default name.
                if (targetName == null) {
                    val name = CaptureTarget::class.java.canonicalName + "-" + UUID.randomUUID()
                    bundle.insert(TargetKeys.OPTION_TARGET_NAME, name)
                }
            }
        }
    }

    /**
     * Type 28: readUInt8, readUInt16, read and skip all consume this buffer from its current
     * position.
     */
    constructor(buffer: ByteBuffer) {
        type = 28
        value = buffer
        // order() changes the caller's buffer, since value is the same instance, so multi-byte
        // reads on it elsewhere are big-endian too.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    companion object {
        /**
         * Bundled skill list that loadSkills decodes when the remote string is empty or the remote
         * decode fails.
         */
        private const val SKILLS_JSON = "[{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_fieldly.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"I have failed to withdraw money\",\"How do I start mapping?\",\"How do I withdraw money?\"],\"promptTemplates\":[{\"prompt\":\"I have failed to withdraw money\"},{\"prompt\":\"How do I start mapping?\"},{\"prompt\":\"How do I withdraw money?\"}],\"skill\":\"Fieldly\",\"type\":\"renlaro\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_budgeting.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"How to create a monthly budget?\",\"Tips for saving money\",\"How to track expenses?\",\"Best budgeting apps\"],\"promptTemplates\":[{\"prompt\":\"How to create a monthly budget?\"},{\"prompt\":\"Tips for saving money\"},{\"prompt\":\"How to track expenses?\"},{\"prompt\":\"Best budgeting apps\"}],\"skill\":\"Budgeting\",\"type\":\"budgeting\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_recipes.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Explore new recipes?\",\"Authentic African dishes?\",\"Easy African recipes?\",\"Easy-to-make recipes?\"],\"promptTemplates\":[{\"prompt\":\"Explore new recipes?\"},{\"prompt\":\"Authentic African dishes?\"},{\"prompt\":\"Easy African recipes?\"},{\"prompt\":\"Easy-to-make recipes?\"}],\"skill\":\"Recipes\",\"type\":\"recipes\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_travel.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Plan your next adventure?\",\"Plan Africa adventure?\",\"Must-visit Africa spots?\",\"Travel tips and tricks?\"],\"promptTemplates\":[{\"prompt\":\"Plan your next adventure?\"},{\"prompt\":\"Plan Africa adventure?\"},{\"prompt\":\"Must-visit Africa spots?\"},{\"prompt\":\"Travel tips and tricks?\"}],\"skill\":\"Travel\",\"type\":\"travel\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_health.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Prioritize your health?\",\"Stay fit and healthy?\",\"Wellness tips?\",\"Healthy living advice?\"],\"promptTemplates\":[{\"prompt\":\"Prioritize your health?\"},{\"prompt\":\"Stay fit and healthy?\"},{\"prompt\":\"Wellness tips?\"},{\"prompt\":\"Healthy living advice?\"}],\"skill\":\"Health\",\"type\":\"health\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_fitness.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Stay active and fit?\",\"Fitness goals?\",\"Workout routines?\",\"Exercise tips and motivation?\"],\"promptTemplates\":[{\"prompt\":\"Stay active and fit?\"},{\"prompt\":\"Fitness goals?\"},{\"prompt\":\"Workout routines?\"},{\"prompt\":\"Exercise tips and motivation?\"}],\"skill\":\"Fitness\",\"type\":\"fitness\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_globe.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Learn new languages?\",\"Language learning tips?\",\"Explore different languages?\",\"Cultural exchange through language?\"],\"promptTemplates\":[{\"prompt\":\"Learn new languages?\"},{\"prompt\":\"Language learning tips?\"},{\"prompt\":\"Explore different languages?\"},{\"prompt\":\"Cultural exchange through language?\"}],\"skill\":\"Languages\",\"type\":\"languages\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_diy.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Start DIY projects?\",\"Crafting ideas?\",\"Create your own crafts?\",\"Home improvement tips?\"],\"promptTemplates\":[{\"prompt\":\"Start DIY projects?\"},{\"prompt\":\"Crafting ideas?\"},{\"prompt\":\"Create your own crafts?\"},{\"prompt\":\"Home improvement tips?\"}],\"skill\":\"DIY\",\"type\":\"diy\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_coding.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Explore coding?\",\"Coding resources?\",\"Learn coding skills?\",\"Tech opportunities?\"],\"promptTemplates\":[{\"prompt\":\"Explore coding?\"},{\"prompt\":\"Coding resources?\"},{\"prompt\":\"Learn coding skills?\"},{\"prompt\":\"Tech opportunities?\"}],\"skill\":\"Coding\",\"type\":\"coding\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_nutrition.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Looking for healthy meal ideas?\",\"Need tips on balanced nutrition?\",\"Want to plan a nutritious diet?\",\"Curious about superfoods?\"],\"promptTemplates\":[{\"prompt\":\"Looking for healthy meal ideas?\"},{\"prompt\":\"Need tips on balanced nutrition?\"},{\"prompt\":\"Want to plan a nutritious diet?\"},{\"prompt\":\"Curious about superfoods?\"}],\"skill\":\"Nutrition\",\"type\":\"nutrition\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_games.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"I want to play a game in which you have to guess what I am thinking. You can ask me 10 questions at most. I can only answer in yes or no.\",\"Play a quiz game with me. Ask me questions about science and technology. Ask a total of 5 questions, one by one.\",\"I want to play a game where you give me a set of emojis, and the first letter of what the emoji is spells out a word. It should be a legit English word. For example, 🍔🐘🦎🦎🐙 spells \\\"Hello\\\".\",\"Play Tic-tac-toe with me\"],\"promptTemplates\":[{\"prompt\":\"Read My Mind\",\"description\":\"I want to play a game in which you have to guess what I am thinking. You can ask me 10 questions at most. I can only answer in yes or no.\"},{\"prompt\":\"Quiz Game\",\"description\":\"Play a quiz game with me. Ask me questions about science and technology. Ask a total of 5 questions, one by one.\"},{\"prompt\":\"Guess the Word Using Emojis\",\"description\":\"I want to play a game where you give me a set of emojis, and the first letter of what the emoji is spells out a word. It should be a legit English word. For example, 🍔🐘🦎🦎🐙 spells \\\"Hello\\\".\"}],\"skill\":\"Games\",\"type\":\"games\"},{\"icon\":\"https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/ic_business.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isEnabled\":true,\"prompts\":[\"Starting a new business?\",\"Need tips for small business growth?\",\"Looking for funding options?\",\"Want to improve your business strategy?\"],\"promptTemplates\":[{\"prompt\":\"Starting a new business?\"},{\"prompt\":\"Need tips for small business growth?\"},{\"prompt\":\"Looking for funding options?\"},{\"prompt\":\"Want to improve your business strategy?\"}],\"skill\":\"Entrepreneurship\",\"type\":\"entrepreneurship\"}]"

        /**
         * Bundled country list with a code and a name per entry, used the same way by
         * loadCountryList.
         */
        private const val COUNTRY_JSON =
            "[{\"code\":\"NG\",\"name\":\"Nigeria\"},{\"code\":\"IN\",\"name\":\"India\"},{\"code\":\"US\",\"name\":\"USA\"},{\"code\":\"UK\",\"name\":\"UK [Europe]\"},{\"code\":\"KE\",\"name\":\"Kenya\"},{\"code\":\"GH\",\"name\":\"Ghana\"},{\"code\":\"UG\",\"name\":\"Uganda\"},{\"code\":\"ET\",\"name\":\"Ethiopia\"},{\"code\":\"BD\",\"name\":\"Bangladesh\"},{\"code\":\"TZ\",\"name\":\"Tanzania\"},{\"code\":\"JP\",\"name\":\"Japan\"},{\"code\":\"CI\",\"name\":\"Ivory Coast\"},{\"code\":\"SN\",\"name\":\"Senegal\"}]"

        // Reads a long from the active config, then the defaults; a missing or zero value yields 2.
        @JvmStatic
        fun readLongOrDefault(key: String): Long {
            val handler: ConfigHandler = RemoteConfig.getInstance().parameterHandler
            val activeCache = handler.activeCache
            // The active snapshot wins. When it holds the key, the handler is told that the value
            // came from that cache.
            val longValueInActive = readLongValue(activeCache.getCached(), key)

            val defaultValue: Long = if (longValueInActive != null) {
                handler.saveFirebaseRemoteConfigLoadedCache(key, activeCache.getCached())
                longValueInActive
            } else {
                // Falls back to the defaults snapshot. When neither snapshot has the key, a
                // crash-report event is sent and 0 is used.
                val longValueInDefaults = readLongValue(handler.defaultCache.getCached(), key)
                if (longValueInDefaults != null) {
                    longValueInDefaults
                } else {
                    ConfigHandler.sendTaskTypeNotRespondingEventToCrashAnalytics(key, "Long")
                    0L
                }
            }
            // Zero from any source becomes 2. An active value of 5 returns 5. A default of 0 with
            // no active value returns 2, and a key missing everywhere also returns 2.
            return if (defaultValue == 0L) 2L else defaultValue
        }

        /**
         * Returns null for a null snapshot or for a lookup that throws JSONException, so such an
         * entry counts as absent.
         */
        private fun readLongValue(snapshot: ConfigSnapshot?, key: String): Long? {
            if (snapshot == null) {
                return null
            }
            return try {
                snapshot.data.getLong(key)
            } catch (ex: JSONException) {
                null
            }
        }

        // Parses a consent string: '1' followed by one state code per consent type.
        @JvmStatic
        fun parseEnumMap(value: String): MultiAdapter {
            val map = EnumMap<ConsentType, ConsentState>(ConsentType::class.java)
            // Needs the leading '1' and at least one character per consent type after it;
            // otherwise an instance with an empty map is returned. Characters beyond that count
            // are ignored.
            if (value.length >= ConsentType.values().size + 1 && value[0] == '1') {
                var valueIdx = 1
                for (consentType in ConsentType.values()) {
                    // Codes are read in ConsentType declaration order, the same order toString
                    // writes them, so the two round-trip. A code with no matching state becomes
                    // UNSET.
                    val codeChar = value[valueIdx++]
                    val consentState = ConsentState.values().firstOrNull {
                        it.code == codeChar
                    } ?: ConsentState.UNSET
                    map[consentType] = consentState
                }
                return MultiAdapter(map)
            }
            return MultiAdapter(2)
        }
    }

    /**
     * Valid only on type 2 instances, whose value is the consent map. Setting a type again
     * overwrites its earlier state.
     */
    @Suppress("UNCHECKED_CAST")
    fun setConsent(consentType: ConsentType, state: ConsentState) {
        (value as EnumMap<ConsentType, ConsentState>)[consentType] = state
    }

    /**
     * The owner is ignored, and the call does nothing.
     */
    override fun setLifecycleOwner(owner: androidx.lifecycle.LifecycleOwner?) {}

    @Throws(EndOfFileException::class)
    override fun readUInt8(): Short {
        val buffer = value as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        return (buffer.get().toInt() and 0xff).toShort()
    }

    /**
     * Returns the future at once. The call is queued, and the MultiCallback built with the future
     * settles it later.
     */
    override fun adapt(call: HttpCall): Any {
        val networkCall = call as NetworkCall
        val future = CallFuture(networkCall)
        networkCall.enqueue(MultiCallback(future, 11))
        return future
    }

    /**
     * Ignores its input. It takes the result registry from the activity of the fragment's host,
     * and uses requireActivity only when the host is null.
     */
    override fun apply(input: Any?): Any? {
        val fragment = value as FragmentBase
        val host = fragment.host
        return if (host != null) host.activity.resultRegistry else fragment.requireActivity().resultRegistry
    }

    /**
     * Reorders the arguments into Activity's (intent, requestCode) form.
     */
    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        (value as Activity).startActivityForResult(intent, requestCode)
    }

    @Throws(EndOfFileException::class)
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun getActivity(): Activity {
        return value as Activity
    }

    /**
     * Forwards status, error and body with a fixed true flag. The url and headers are not passed
     * on.
     */
    override fun onResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (value as ResponseHandler).handleResponse(true, status, error, body)
    }

    /**
     * A null result from the wrapped converter becomes an empty Optional instead of null.
     */
    override fun convert(input: Any?): Any? {
        return Optional.ofNullable((value as ValueConverter).convert(input))
    }

    /**
     * Copies at most byteCount bytes into the start of target. With 3 bytes left and byteCount 10,
     * it copies 3 and returns 3. With none left, or with byteCount 0, it returns -1.
     */
    override fun read(byteCount: Int, target: ByteArray): Int {
        val buffer = value as ByteBuffer
        val count = Math.min(byteCount, buffer.remaining())
        if (count == 0) {
            return -1
        }
        buffer.get(target, 0, count)
        return count
    }

    /**
     * Links the completer to the wrapped ListFuture, and checkState guards against a second
     * attach. The returned label uses this adapter's toString.
     */
    override fun attachCompleter(completer: Completer): Any {
        val future = value as ListFuture
        Helpers.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[" + this + "]"
    }

    /**
     * A message that is not a TypedMessage is passed on as null, while the callback still wraps
     * the original message.
     */
    override fun onMessage(message: Message) {
        val handler = (value as MessageHost).handler
        val typedMessage = if (message is TypedMessage) message else null
        val callback = MultiHandler(message, 4)
        (handler.target as com.google.firebase.messaging.q_2).D(typedMessage, callback)
    }

    // Tracks the transport state for incoming packets; returns false once the transport closes.
    fun onPacket(packet: Packet): Boolean {
        val transport = value as Transport
        // Only a transport whose readyState is 1 moves to 2 on an open packet. It is marked
        // writable and the open event fires before the packet itself is emitted below.
        if (transport.readyState == 1 && "open" == packet.type) {
            transport.readyState = 2
            transport.writable = true
            transport.emit("open")
        }
        // A close packet sets readyState 3 and emits close but is never emitted as a packet.
        // Returning false tells the caller to stop feeding packets.
        if ("close" == packet.type) {
            transport.readyState = 3
            transport.emit("close")
            return false
        }
        // Every other packet, including the open packet, is emitted under the packet event.
        transport.emit("packet", packet)
        return true
    }

    /**
     * Reads straight from the wrapped value, as getRawValue, getValueType and getCornerPoints also
     * do with other fields of it.
     */
    override fun getFormat(): Int {
        return (value as zzu).zza
    }

    // Skill list from remote config, falling back to the bundled list.
    fun loadSkills(): Any? = try {
        // An empty remote string selects the bundled list. Any exception from fetching or decoding
        // is reported and the bundled list is decoded instead, so only a failure in that second
        // decode reaches the caller.
        val remoteJson = RemoteConfig.getInstance().getString("ela_skills")
        // Works only on the type 12 instance. On any other instance the cast in jsonConverter
        // throws inside the try, and the catch throws again on the same cast.
        val json = jsonConverter()
        json.decode(
            Helpers.serializer(json.module, typeOf<List<Skill>>()),
            remoteJson.ifEmpty { SKILLS_JSON }
        )
    } catch (ex: Exception) {
        CrashReporter.getInstance().recordException(ex)
        val json = jsonConverter()
        json.decode(
            Helpers.serializer(json.module, typeOf<List<Skill>>()),
            SKILLS_JSON
        )
    }

    /**
     * The fetcher reads the uri through the ContentResolver held in value.
     */
    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.n_2(1, uri, value as ContentResolver)
    }

    /**
     * Reads the listener and executor, resets the pending state and dispatches images while
     * holding the reader's lock. It calls the listener only after releasing the lock, so listener
     * code never runs under it. The source argument is not used; the wrapper in value is passed
     * instead.
     */
    override fun onImageAvailable(source: ImageReaderSource) {
        var listener: ImageAvailableListener? = null
        var executor: Executor? = null
        synchronized((value as ImageReaderWrapper).lock) {
            val reader = value as ImageReaderWrapper
            listener = reader.listener
            executor = reader.executor
            reader.pending.reset()
            (value as ImageReaderWrapper).dispatchImages()
        }
        val currentListener = listener
        val currentExecutor = executor
        if (currentListener != null) {
            // With an executor, the call is posted to it. Without one, the listener runs on the
            // current thread.
            if (currentExecutor != null) {
                currentExecutor.execute(MultiRunnable(10, this, currentListener))
            } else {
                currentListener.onImageAvailable(value as ImageReaderWrapper)
            }
        }
    }

    /**
     * Takes the minimum and maximum over the corner points: points (1,5) and (4,2) give Rect(1, 2,
     * 4, 5). When the barcode has no corner points, the result is null.
     */
    override fun getBoundingBox(): Rect? {
        val barcode = value as zzu
        if (barcode.zze != null) {
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (point in barcode.zze) {
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            return Rect(left, top, right, bottom)
        }
        return null
    }

    /**
     * Cancellation, failure and success all release the one-count latch, so a thread waiting on it
     * wakes whatever the task's outcome.
     */
    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Type 7 hands the result to its ResultCallback. Every other type is assumed to hold a latch.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            7 -> (value as ResultCallback).invoke(result)
            else -> (value as CountDownLatch).countDown()
        }
    }

    override fun getRawValue(): String? {
        return (value as zzu).zzb
    }

    /**
     * Only works when value is the lazy holder set by the Context constructor.
     */
    fun jsonConverter(): JsonParser = (value as LazyValue).getValue() as JsonParser

    override fun responseType(): Type {
        return value as Type
    }

    /**
     * Registers the wrapper's callback on the observable. removeListener undoes this with the same
     * callback instance.
     */
    override fun addListener(listener: Any) {
        (listener as androidx.databinding.Observable).addOnPropertyChangedCallback((value as androidx.databinding.z_2).callback)
    }

    /**
     * Advances by at most the bytes left: with 4 remaining and total 10, it moves 4 and returns 4.
     * The cast makes position resolve to Buffer's method rather than an override declared on
     * ByteBuffer.
     */
    override fun skip(total: Long): Long {
        val buffer = value as ByteBuffer
        val count = Math.min(buffer.remaining().toLong(), total).toInt()
        (buffer as Buffer).position(buffer.position() + count)
        return count.toLong()
    }

    // Country list from remote config, falling back to the bundled list.
    fun loadCountryList(): Any? = try {
        // Uses the same fallback rule as loadSkills: an empty remote string or any exception leads
        // to the bundled list, and exceptions are reported first.
        val remoteJson = RemoteConfig.getInstance().getString("suprsend_subscriber_country_list")
        val json = jsonConverter()
        json.decode(
            Helpers.serializer(json.module, typeOf<List<CountrySubscriberList>>()),
            remoteJson.ifEmpty { COUNTRY_JSON }
        )
    } catch (ex: Exception) {
        CrashReporter.getInstance().recordException(ex)
        val json = jsonConverter()
        json.decode(
            Helpers.serializer(json.module, typeOf<List<CountrySubscriberList>>()),
            COUNTRY_JSON
        )
    }

    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            // Type 10 ignores the incoming task and returns one that completes when the model load
            // for each needed language has finished.
            10 -> {
                val downloader = value as ModelDownloader
                // Must run on the handler thread of TaskExecutor, the thread that the loader
                // checks below also run on.
                Preconditions.checkHandlerThread(TaskExecutor.getInstance().handler)
                val pendingTasks = zzq<Task<*>>()
                val language = downloader.settings.sourceLanguage
                val target = downloader.settings.targetLanguage
                val allLanguages = Languages.ALL
                // English needs no model. en to en gives an empty list, so whenAll completes at
                // once. en to fr loads only fr, and de to fr loads both.
                val languages: zzy<String> = if ("en" == language && "en" == target) {
                    zzy.zzj()
                } else {
                    val builder = zzx<String>()
                    if (language != "en") {
                        builder.zzc(language)
                    }
                    if (target != "en") {
                        builder.zzc(target)
                    }
                    builder.zzd()
                }
                val iterator = languages.zzd()
                while (iterator.hasNext()) {
                    val languageTag = iterator.next() as String
                    val model = RemoteModel(languageTag)
                    val cache = downloader.registryProvider.get() as ModelLoaderCache
                    val key = "COM.GOOGLE.BASE_TRANSLATE:" + Languages.toModelName(model.language)
                    // The lock on the loaders map makes concurrent callers share one ModelLoader
                    // per key instead of each creating its own.
                    val loader: ModelLoader = synchronized(cache.loaders) {
                        if (!cache.loaders.containsKey(key)) {
                            val handle = cache.modelFactory.create(model)
                            val created = ModelLoader(handle, cache.loadConfig)
                            cache.loaders[key] = created
                            created
                        } else {
                            cache.loaders[key] as ModelLoader
                        }
                    }
                    Preconditions.checkHandlerThread(TaskExecutor.getInstance().handler)
                    // Only the first request for a loader starts its load. Later requests reuse
                    // loadTask, so the delayed start and its continuations run once per loader.
                    if (loader.loadTask == null) {
                        ModelLoader.LOG.debug("TranslateModelLoader", "Initial loading, check for model updates.")
                        val source = CancellationTokenSource()
                        val completionSource = TaskCompletionSource<Any?>(source.token)
                        // Seconds become milliseconds, and toLong drops the fraction: 1.5 s posts
                        // after 1500 ms, and 0.0004 s after 0 ms.
                        val delayMillis = loader.config.delaySeconds * 1000.0
                        val executor = TaskExecutor.getInstance()
                        val timeout = PendingAction(0, completionSource)
                        // The PendingAction holding the completion source is posted after the
                        // delay, and the continuation chain below hangs off that source's task.
                        executor.handler.postDelayed(timeout, delayMillis.toLong())
                        loader.loadTask = completionSource.task
                            .continueWithTask(zzbm.zza(), MultiContinuation(loader, 11))
                            .continueWith(zzbm.zza(), MultiStep(loader, 9))
                    }
                    // Each language adds a continuation on its loader's task, and whenAll below
                    // joins them all.
                    pendingTasks.zzc(loader.loadTask.continueWith(zzbm.zza(), MultiCallback(loader, 13)))
                }
                Tasks.whenAll(pendingTasks.zzd())
            }

            else -> {
                // The other type wraps a reCAPTCHA call. On success it passes the token string. On
                // failure it logs the message and calls with the fixed NO_RECAPTCHA value, so the
                // wrapped call still proceeds.
                val successful = task.isSuccessful
                val recaptchaCall = value as RecaptchaCall
                if (!successful) {
                    val exception = task.exception
                    // Asserts that a failed task carries an exception before its message is read.
                    Preconditions.checkNotNull(exception)
                    Logger.log(
                        "RecaptchaCallWrapper",
                        "Failed to get Recaptcha token, error - " + exception!!.message +
                            "\n\n Failing open with a fake token."
                    )
                    recaptchaCall.callWithToken("NO_RECAPTCHA")
                } else {
                    recaptchaCall.callWithToken(task.result as String)
                }
            }
        }
    }

    /**
     * Type 2 writes '1', then one state code per consent type in declaration order, with UNSET for
     * missing entries. parseEnumMap reads this string back.
     */
    override fun toString(): String {
        return when (type) {
            2 -> {
                val builder = StringBuilder("1")
                for (consentType in ConsentType.values()) {
                    val state = (value as EnumMap<*, *>)[consentType] as ConsentState? ?: ConsentState.UNSET
                    builder.append(state.code)
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    override fun getValueType(): Int {
        return (value as zzu).zzd
    }

    /**
     * Type 21 builds a MultiLoader from the LoaderOptions made in the int constructor. Any other
     * type passes this adapter itself to a UriLoader.
     */
    override fun build(registry: FactoryRegistry): Loader {
        return when (type) {
            21 -> MultiLoader(value as LoaderOptions, 1)
            else -> UriLoader(this)
        }
    }

    override fun getCornerPoints(): Array<Point>? {
        return (value as zzu).zze
    }

    override fun removeListener(listener: Any) {
        (listener as androidx.databinding.Observable).removeOnPropertyChangedCallback((value as androidx.databinding.z_2).callback)
    }

    // Maps a numeric consent source to its state.
    @Suppress("UNCHECKED_CAST")
    fun setConsentFromCode(consentType: ConsentType, code: Int) {
        // Codes -20 and 0 both give API, and any code not listed, for example 15, gives UNSET. The
        // result overwrites the map entry, so value must be the type 2 consent map.
        val state = when (code) {
            -30 -> ConsentState.TCF
            -20 -> ConsentState.API
            -10 -> ConsentState.MANIFEST
            0 -> ConsentState.API
            30 -> ConsentState.INITIALIZATION
            else -> ConsentState.UNSET
        }
        (value as EnumMap<ConsentType, ConsentState>)[consentType] = state
    }
}
