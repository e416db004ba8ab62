/*
 * Supplies values on demand for many unrelated call sites through one zero-argument callable,
 * chosen by kind. Each instance pairs an untyped source with a kind. invoke casts the source to
 * the type that kind expects, then builds or fetches a value from it: view model store owners,
 * paging sources, a Firestore collection, certificate lists, a video MediaFormat or a coroutine
 * context. Many kinds only unwrap another producer and cast the result, and kind 20 nests another
 * SettingsFactory. A source of the wrong type throws ClassCastException.
 */
package app.settings

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import app.survey.question.QuestionItem
import app.survey.ranking.RankingAdapter
import buffers.EventBuffer
import chat.ChatSession
import com.google.firebase.firestore.FirebaseFirestore
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.ui.gigs.CompletedGigsViewModel
import com.renlaro.app.ui.home.HomeViewModel
import com.renlaro.app.ui.personal.PersonalViewModel
import common.ContextViewModel
import connection.Connection
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.ObjectKind
import encoding.VideoEncoder
import engine.OkHttpEngine
import flows.FlowController
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.video.MuxerConfig
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import lambdas.BuilderLambda
import pager.CachedEventSource
import pager.InsertEvent
import pager.LoadType
import pager.PageEvent
import pager.PagingPresenter
import paymentaccount.connect.BankFragmentStoreSupplier
import paymentaccount.connect.ConnectPaymentAccountFragment
import personaldata.PersonalStorage
import producers.DetailOwnerProducer
import producers.ListOwnerProducer
import profile.ProfileOwnerProducer
import serializers.ObjectSerializer
import serializers.descriptorHashCode
import sorting.AnswerOrderComparator
import sources.HomePagingSource
import sources.TaskPagingSource
import storage.LocalStorage
import tasks.TaskOwnerProducer
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The secondary constructor fixes kind 13, which wraps a certificate supplier.
 */
class SettingsFactory(
    val source: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    // Wraps a certificate supplier; a failed peer verification yields an empty list
    constructor(producer: () -> Any?) : this(producer, 13)

    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 need the initializer to return the fragment, which its non-zero kinds
            // do.
            0 -> return (source as SettingsViewModelInitializer).invoke() as ViewModelStoreOwner
            1 -> return (source as SettingsViewModelInitializer).invoke() as ViewModelStoreOwner
            2 -> return (source as SettingsOwnerProducer).invoke() as ViewModelStoreOwner
            // The hash combines the descriptor with its type parameter descriptors.
            3 -> return (source as DescriptorImpl).let { descriptor ->
                descriptorHashCode(descriptor, descriptor.typeParameterDescriptors)
            }
            4 -> return LocalStorage((source as ContextViewModel).context)
            5 -> return com.bumptech.glide.d_2.b(
                "kotlin.Unit",
                ObjectKind,
                arrayOf<Descriptor>(),
                BuilderLambda(source as ObjectSerializer, 14)
            )
            6 -> return (source as QuestionItem).run {
                // Only String answers are kept; if ans is not a List, the result is null.
                val answerList = (question.ans as? List<*>)?.filterIsInstance<String>()

                // An empty answer list counts as no answers, so the options keep their given
                // order.
                val normalizedAnswers = answerList
                    ?.takeIf { it.isNotEmpty() }

                // With answers, the options are sorted with an AnswerOrderComparator built from
                // them; otherwise they stay unsorted. Null options become an empty list in both
                // cases.
                val items: List<Option> = normalizedAnswers
                    ?.let { answers ->
                        question.options.orEmpty().sortedWith(AnswerOrderComparator(answers, 2))
                    }
                    ?: question.options.orEmpty()

                RankingAdapter(this, items)
            }
            // Kind 7 looks only at the first buffered page event. It returns that event if it is
            // an InsertEvent for a REFRESH load; otherwise, or when the buffer is empty, it
            // returns null.
            7 -> return ((((source as CachedEventSource).controller.storage as FlowController).buffer as EventBuffer).snapshot()
                .firstOrNull() as PageEvent?)
                .takeIf { it is InsertEvent && it.loadType == LoadType.REFRESH }
            8 -> {
                (source as PagingPresenter).refreshSignals.tryEmit(Unit)
                return Unit
            }
            // Builds the reference chat/{chatId}/messages, with chatId converted by toString.
            9 -> return (source as ChatSession).run {
                (firestore as FirebaseFirestore).collection("chat")
                    .document(chatId.toString())
                    .collection("messages")
            }
            10 -> return (source as ListOwnerProducer).invoke() as ViewModelStoreOwner
            11 -> return (source as DetailOwnerProducer).invoke() as ViewModelStoreOwner
            12 -> return (source as CompletedGigsViewModel).run {
                // A missing task status in saved state becomes an empty string rather than null.
                TaskPagingSource(
                    repository,
                    savedStateHandle.get<String>("com.renlaro.app.extras.TASK_STATUS") ?: "",
                    useCase
                )
            }
            // A failed peer verification yields an empty list; any other exception propagates to
            // the caller.
            13 -> return try {
                (source as () -> Any?).invoke() as List<Certificate>
            } catch (_: SSLPeerUnverifiedException) {
                emptyList<Certificate>()
            }
            14 -> return (source as ViewModelStoreOwner).savedStateHandlesVM
            15 -> return (source as TaskOwnerProducer).invoke() as ViewModelStoreOwner
            16 -> return (source as HomeViewModel).run { (HomePagingSource(null, repository)) }
            // The !! throws if the connection has no handshake, and each peer certificate must be
            // an X509Certificate or the cast fails.
            17 -> return (source as Connection).handshake!!.peerCertificates().map { item ->
                item as X509Certificate
            }
            18 -> return (source as BankFragmentStoreSupplier).invoke() as ViewModelStoreOwner
            // Kind 19 returns the fragment itself, unchanged.
            19 -> return source as ConnectPaymentAccountFragment
            // The nested factory's result must itself be a ViewModelStoreOwner.
            20 -> return (source as SettingsFactory).invoke() as ViewModelStoreOwner
            21 -> return (source as io.sentry.android.replay.capture.d_2).h_2
            // Uses the given executor, or creates a single-thread scheduled executor when the
            // source is null.
            22 -> return ((source as ScheduledExecutorService?)
                ?: Executors.newSingleThreadScheduledExecutor(io.sentry.z_2(4)))
            23 -> return (source as VideoEncoder).run {
                // videoConfig and videoSliceConfig are the same config object under two names.
                val videoConfig = config as MuxerConfig
                val logger = options as SentryOptions
                val videoSliceConfig = config as MuxerConfig
                // The bitrate is clamped to the encoder's supported range. For example, with a
                // range of 1000 to 10000000, a request for 20000000 logs a debug line and becomes
                // 10000000.
                val bitrate = videoConfig.bitRate.let { bitrate ->
                    try {
                        (codec as MediaCodec).codecInfo.getCapabilitiesForType(videoSliceConfig.mimeType).videoCapabilities.let { videoCaps ->
                            if (!videoCaps.bitrateRange.contains(bitrate)) {
                                logger.logger.log(SentryLevel.DEBUG, "Encoder doesn't support the provided bitRate: $bitrate, the value will be clamped to the closest one")
                                videoCaps.bitrateRange.clamp(bitrate)
                            } else {
                                bitrate
                            }
                        }.toInt()
                    } catch (e: Throwable) {
                        logger.logger.log(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
                        bitrate
                    }
                }
                MediaFormat.createVideoFormat(videoSliceConfig.mimeType, videoSliceConfig.recordingWidth, videoSliceConfig.recordingHeight)
                    .apply {
                        // COLOR_FormatSurface means the encoder takes its frames from an input
                        // Surface rather than from byte buffers.
                        setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                        setInteger("bitrate", bitrate)
                        setFloat("frame-rate", videoSliceConfig.frameRate)
                        // MediaFormat reads i-frame-interval in seconds, so a key frame is
                        // requested every 6 seconds.
                        setInteger("i-frame-interval", 6)
                    }
            }
            // Kinds 24, 25 and 26 behave identically.
            24 -> return (source as ProfileOwnerProducer).invoke() as ViewModelStoreOwner
            25 -> return (source as ProfileOwnerProducer).invoke() as ViewModelStoreOwner
            26 -> return (source as ProfileOwnerProducer).invoke() as ViewModelStoreOwner
            27 -> return (source as PersonalViewModel).run { (PersonalStorage(context)) }
            // A null array yields an empty iterator instead of throwing.
            28 -> return (source as Array<Any?>?)?.iterator() ?: emptyList<Any?>().iterator()
            else -> {
                // This branch covers any kind outside 0 to 28. SupervisorJob keeps one failing
                // child from cancelling its siblings, and the empty handler swallows uncaught
                // exceptions. Elements added later with + replace earlier ones that share the same
                // key.
                val context: CoroutineContext =
                    SupervisorJob(null) + CoroutineExceptionHandler { _, _ -> }
                return (source as OkHttpEngine).run {
                    context + (dispatcher.value as CoroutineDispatcher)
                } + CoroutineName("ktor-okhttp-context")
            }
        }
    }
}
