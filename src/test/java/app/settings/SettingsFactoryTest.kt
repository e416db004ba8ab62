/*
 * Checks what SettingsFactory returns when invoked for each pairing of a source object and an
 * integer kind: owners from producers, shared view models, paging sources, cached paging events,
 * serializers, ranking adapters, iterators, executors, encoder formats and engine contexts. Tests
 * that reach the network bracket their work with Backend.start and Backend.stop, so a load made
 * after stopping no longer yields data. Robolectric supplies the context and the activities.
 */
package app.settings

import android.content.Context
import android.media.MediaFormat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateHandlesVM
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.survey.question.QuestionItem
import app.survey.ranking.RankingAdapter
import backend.Backend
import backend.routes.SettingsRoutes
import chat.ChatSession
import com.google.firebase.firestore.FirebaseFirestore
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyTask
import com.renlaro.app.ui.gigs.CompletedGigsViewModel
import com.renlaro.app.ui.home.HomeViewModel
import common.ContextViewModel
import connection.*
import dagger.hilt.android.EntryPointAccessors
import descriptors.DescriptorImpl
import di.NetworkEntryPoint
import encoding.VideoEncoder
import engine.OkHttpEngine
import io.sentry.SentryOptions
import io.sentry.android.replay.video.MuxerConfig
import java.util.concurrent.ScheduledExecutorService
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.*
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pager.*
import paymentaccount.connect.BankFragmentStoreSupplier
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveBankFragment
import repository.HomeRepository
import serializers.ObjectSerializer
import storage.LocalStorage

@RunWith(RobolectricTestRunner::class)
class SettingsFactoryTest {
    /**
     * Application context shared by the tests that build repositories, storage and view models.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun ownerProducersAndSavedStateHandlesGiveTheirOwners() {
        // The backend runs while the activity is built and used, and is stopped only after the use
        // block has closed the activity.
        Backend.start()
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use {
            // single() fails the test if the activity hosts no SettingsFragment or more than one.
            val f = it.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            // Each pair is a source and a kind, and every one must give back the fragment itself,
            // including a factory that is nested as the source of another factory with kind 20.
            listOf(SettingsViewModelInitializer(f, 1) to 0, SettingsOwnerProducer(f) to 2, SettingsOwnerProducer(f) to 24,
                SettingsFactory(SettingsOwnerProducer(f), 2) to 20).forEach { (source, kind) -> assertSame(f, SettingsFactory(source, kind)()) }
            // Unlike the plain owner producer, this one gives the activity that hosts the
            // fragment.
            assertSame(it.get(), SettingsActivityOwnerProducer(f)())
            val bank = ConnectFlutterWaveBankFragment()
            assertSame(bank, SettingsFactory(BankFragmentStoreSupplier(bank, 3), 18)())
            // Kind 14 must return a SavedStateHandlesVM, and the same instance on a second call,
            // so the view model is shared rather than created per invocation.
            assertTrue(SettingsFactory(f, 14)().let { vm -> vm is SavedStateHandlesVM && vm === SettingsFactory(f, 14)() })
        }
        Backend.stop()
    }

    @Test
    fun pagingSourcesLoadTheirGigsAndThePlumbingCachesAndRefreshes() = runBlocking {
        Backend.start()
        // Gigs are keyed by status, so the completed view model below sees only gig 1, while the
        // home view model sees both in the order they were registered.
        SettingsRoutes.gigs += listOf("completed" to Gig(1, SurveyTask(5, "a")), "open" to Gig(2, SurveyTask(6, "b")))
        val repository = HomeRepository(context, EntryPointAccessors.fromApplication(context, NetworkEntryPoint::class.java).apiService())
        val completed = CompletedGigsViewModel(repository, SavedStateHandle(mapOf("com.renlaro.app.extras.TASK_STATUS" to "completed")))
        // Casts the produced object to a PagingSource, runs a refresh load of 20 with no key, and
        // gives the gig ids of a Page, or null for any other result such as an error.
        suspend fun ids(source: Any?) = ((source as PagingSource<Int, Gig>).load(PagingSource.LoadParams.Refresh(null, 20, false)) as? PagingSource.LoadResult.Page)?.data?.map { it.gigId }
        assertEquals(listOf(1), ids(SettingsFactory(completed, 12)()))
        assertEquals(listOf(1, 2), ids(SettingsFactory(HomeViewModel(repository), 16)()))
        Backend.stop()
        // Once the backend is stopped the load no longer returns a Page, so ids gives null.
        assertNull(ids(SettingsFactory(HomeViewModel(repository), 16)()))

        val refresh = InsertEvent(LoadType.REFRESH)
        // Builds the chain EventBuffer, FlowController, Controller and CachedEventSource over the
        // given events and returns the event it caches.
        val cached = { events: List<InsertEvent> -> CachedEventSource(CachedEventSource.Controller(flows.FlowController(buffers.EventBuffer(events)))).cachedEvent() }
        // When a refresh comes first, that same refresh object is returned.
        assertSame(refresh, cached(listOf(refresh, InsertEvent(LoadType.APPEND))))
        // A leading append or an empty list must both leave nothing cached, since the elvis falls
        // through to the empty case only when the first call gives null.
        assertNull(cached(listOf(InsertEvent(LoadType.APPEND), refresh)) ?: cached(emptyList()))
        // A single refresh() on a new presenter leaves exactly one Unit in the replay cache of
        // refreshSignals.
        assertEquals(listOf(Unit), PagingPresenter().apply { refresh() }.refreshSignals.replayCache)
    }

    @Test
    fun descriptorsStorageRankingChatAndIterator() {
        val unit = ObjectSerializer(Unit)
        // The object serializer writes Unit as an empty JSON object and reads that object back as
        // the same Unit instance.
        assertEquals("{}", Json.encodeToString(unit, Unit))
        assertSame(Unit, Json.decodeFromString(unit, "{}"))
        assertEquals("kotlin.Unit", unit.descriptor.serialName)
        // The hash takes the element descriptor array into account, so an empty array and a
        // one-element array give different values.
        assertNotEquals(DescriptorImpl(unit.descriptor, arrayOf()).hashCode(), DescriptorImpl(unit.descriptor, arrayOf(unit.descriptor)).hashCode())
        assertTrue(object : ContextViewModel(context) {}.localStorage is LocalStorage)

        val question = Question(options = listOf("a", "b", "c").map { Option(it) })
        // Sets the question's answer, wraps it in a QuestionItem, and reads the item ids of the
        // ranking adapter that kind 6 produces.
        val order = { ans: Any? -> (SettingsFactory(QuestionItem(question.apply { this.ans = ans }, {}, null), 6)() as RankingAdapter).items.map { it.id } }
        // Answered options come first in answer order and the rest follow, giving c, a, then b.
        assertEquals(listOf("c", "a", "b"), order(listOf("c", "a")))
        // An answer holding no option id, here [3], leaves the options in their given order.
        assertEquals(listOf("a", "b", "c"), order(listOf(3)))

        assertEquals("chat/42/messages", ChatSession(FirebaseFirestore(), 42).messages.path)
        // Kind 28 turns an array into an iterator over its elements in order.
        assertEquals(listOf(1, "x"), (SettingsFactory(arrayOf(1, "x"), 28)() as Iterator<*>).asSequence().toList())
    }

    @Test
    fun certificatesReplayAndEngineContext() {
        // peerCertificates turns an SSLPeerUnverifiedException into an empty list, while any other
        // exception, here the IllegalStateException from error(), propagates.
        assertEquals(emptyList<Any>(), Handshake { throw SSLPeerUnverifiedException("no peer") }.peerCertificates())
        assertThrows(IllegalStateException::class.java) { Handshake { error("closed") }.peerCertificates() }
        assertEquals(emptyList<Any>(), Connection(Handshake { emptyList<Any>() }).x509Certificates())
        // A connection without a handshake throws NullPointerException instead of returning an
        // empty list.
        assertThrows(NullPointerException::class.java) { Connection(null).x509Certificates() }

        assertEquals("replay", SettingsFactory(io.sentry.android.replay.capture.d_2("replay"), 21)())
        // With a null source kind 22 creates a scheduled executor, and given an existing executor
        // it returns that same instance.
        val executor = SettingsFactory(null, 22)() as ScheduledExecutorService
        assertSame(executor, SettingsFactory(executor, 22)())

        // The encoder copies width 320, height 640 and bit rate 100000 from the muxer config into
        // its MediaFormat, and also sets the colour format and an I-frame interval of 6.
        val format = VideoEncoder(SentryOptions(), MuxerConfig(320, 640, 2f, 100_000), null).mediaFormat
        assertEquals(listOf(320, 640, 100_000, 2130708361, 6), listOf(MediaFormat.KEY_WIDTH, MediaFormat.KEY_HEIGHT, MediaFormat.KEY_BIT_RATE,
            MediaFormat.KEY_COLOR_FORMAT, MediaFormat.KEY_I_FRAME_INTERVAL).map(format::getInteger))

        // The engine context must carry the name ktor-okhttp-context, use the lazily supplied
        // dispatcher as its interceptor, and include a Job.
        val engine = OkHttpEngine(lazy { Dispatchers.IO }).coroutineContext
        assertEquals(CoroutineName("ktor-okhttp-context"), engine[CoroutineName])
        assertTrue(engine[ContinuationInterceptor] === Dispatchers.IO && engine[Job] != null)
    }
}
