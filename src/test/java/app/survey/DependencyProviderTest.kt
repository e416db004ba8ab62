/*
 * Checks DependencyProvider, a callable that takes a source object and an integer kind and
 * produces a dependency when invoked: paging sources, owners, DataStore files, an entry point, UI
 * actions, a dialog and serialization descriptors. Setup starts the backend and builds a
 * FaqActivity whose intent carries a gig; that activity is the ViewModel store and fragment host
 * for every test, and teardown stops the backend. The load helper runs one refresh load of the
 * produced PagingSource, and items unwraps its page.
 */
package app.survey

import android.content.Intent
import android.provider.Settings
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.test.core.app.ApplicationProvider
import app.datastore.FileDataStore
import app.dialogs.AppDialog
import app.entrypoints.AppEntryPoint
import app.entrypoints.EntryPointResolver
import app.fragments.DialogHostFragment
import app.holders.InstanceHolder
import app.media.MediaFilePicker
import app.owners.OwnerProducer
import app.owners.ParentOwnerProducer
import app.prefs.PreferencesFileProducer
import app.serializers.PolymorphicTypeSerializer
import app.settings.SettingsActivityOwnerProducer
import app.settings.SettingsFragment
import app.settings.SettingsOwnerProducer
import app.settings.SettingsParentOwnerProducer
import app.settings.SettingsViewModelInitializer
import app.types.TypeEntry
import backend.Backend
import backend.routes.PagingRoutes
import backend.routes.PaymentRoutes
import backend.routes.SettingsRoutes
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.SurveyTask
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import com.renlaro.app.ui.activity.WebActivity
import com.renlaro.app.ui.faq.FaqActivity
import com.renlaro.app.viewmodel.GigViewModel
import com.renlaro.app.viewmodel.TransactionViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class DependencyProviderTest {
    /**
     * Gig 7 travels in the host intent, and the outlet route key below uses its id.
     */
    private val gig = Gig(7, SurveyTask(3, "Shelf check"))
    private lateinit var host: FaqActivity

    @Before
    fun start() {
        Backend.start()
        val intent = Intent(ApplicationProvider.getApplicationContext(), FaqActivity::class.java).putExtra("com.renlaro.app.extras.SURVEY", gig)
        host = Robolectric.buildActivity(FaqActivity::class.java, intent).setup().get()
    }

    @After
    fun stop() = Backend.stop()

    /**
     * runBlocking is needed because load suspends; the refresh asks for 20 items with no key.
     */
    private fun <T : Any> load(viewModel: Any, kind: Int) = runBlocking {
        DependencyProvider<PagingSource<Int, T>>(viewModel, kind)().load(PagingSource.LoadParams.Refresh(null, 20, false))
    }

    /**
     * Casts to Page, so a failed load throws ClassCastException here; failures are checked through
     * load instead.
     */
    private fun <T : Any> items(viewModel: Any, kind: Int) = (load<T>(viewModel, kind) as LoadResult.Page).data

    @Test
    fun pagingSourcesLoadTheirListsFromTheBackendAndReportFailures() {
        val models = ViewModelProvider(host)
        SettingsRoutes.gigs += listOf("open" to gig, "done" to Gig(8, SurveyTask(4, "Prices")))
        // Kind 0 returns every gig, whatever its status key, in the order the gigs were
        // registered.
        assertEquals(listOf(7, 8), items<Gig>(models[GigViewModel::class.java], 0).map { it.gigId })

        PaymentRoutes.transactions[1] = PaymentRoutes.Transaction(1, "withdrawal", 5.0, "paid")
        PaymentRoutes.transactions[2] = PaymentRoutes.Transaction(2, "withdrawal", 9.0, "pending")
        val transactions = models[TransactionViewModel::class.java]
        // Transactions come back with the higher id first, 2 then 1.
        assertEquals(listOf(2L, 1L), items<com.renlaro.app.core.data.model.response.Transaction>(transactions, 1).map { it.id })

        // the gig without a recurring run asks for run -1; only outlets within the radius come back
        PagingRoutes.nearby["7:-1"] = listOf(Outlet(2, "Far") to 9.0, Outlet(1, "Near") to 1.5)
        assertEquals(listOf("Near"), items<Outlet>(models[DirectedOutletPagingViewModel::class.java], 11).map { it.name })

        Backend.stop()
        // After the backend stops, the load returns an Error result rather than throwing.
        assertTrue(load<Any>(transactions, 1) is LoadResult.Error)
        // The view model's error value may be set after load returns, so the test polls until it
        // is non-empty.
        waitUntil { !transactions.error.value.isNullOrEmpty() }
    }

    @Test
    fun ownerProducersGiveTheirOwners() {
        val parent = Fragment()
        val child = Fragment()
        // commitNow attaches each fragment at once, so the child already has its parent when the
        // providers run.
        host.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        parent.childFragmentManager.beginTransaction().add(child, "child").commitNow()
        // Kinds 9 and 21 give the fragment itself, kinds 10 and 24 its parent, kind 4 invokes a
        // wrapped provider, and kind 27 gives the hosting activity.
        assertSame(child, DependencyProvider<Any>(OwnerProducer(child), 9)())
        assertSame(parent, DependencyProvider<Any>(ParentOwnerProducer(child), 10)())
        assertSame(parent, DependencyProvider<Any>(DependencyProvider<Any>(ParentOwnerProducer(child), 10), 4)())
        assertSame(child, DependencyProvider<Any>(SettingsOwnerProducer(child), 21)())
        assertSame(parent, DependencyProvider<Any>(SettingsParentOwnerProducer(child), 24)())
        assertSame(host, DependencyProvider<Any>(SettingsActivityOwnerProducer(child), 27)())
        val settings = SettingsFragment()
        // The settings fragment is never attached, yet the initializer with kind 29 still returns
        // it.
        assertSame(settings, DependencyProvider<Any>(SettingsViewModelInitializer(settings, 1), 29)())
    }

    @Test
    fun dataStoreFilesArePreferencesFilesHeldByOneStoreEach() {
        val dir = host.filesDir
        // Kind 12 builds the file only when invoked, which first happens when a FileDataStore uses
        // it.
        val file = DependencyProvider<File>(PreferencesFileProducer { File(dir, "user.preferences_pb") }, 12)
        assertEquals(File(dir, "user.preferences_pb"), DependencyProvider<File>(FileDataStore(file), 8)())
        // A second store over the same file fails, since DataStore allows only one active store
        // per file.
        val second = runCatching { DependencyProvider<File>(FileDataStore(file), 8)() }.exceptionOrNull()!!
        assertTrue(second is IllegalStateException && second.message!!.startsWith("There are multiple DataStores active for the same file"))

        // A name without the preferences_pb extension is refused when the producer is invoked.
        val wrong = runCatching { DependencyProvider<File>(PreferencesFileProducer { File(dir, "user.pb") }, 12)() }.exceptionOrNull()!!
        assertTrue(wrong is IllegalStateException && wrong.message!!.endsWith("does not match required extension for Preferences file: preferences_pb"))
    }

    @Test
    fun entryPointAndUiActions() {
        // Kind 13 resolves the app's entry point for the activity.
        assertTrue(DependencyProvider<Any>(EntryPointResolver(host), 13)() is AppEntryPoint)

        // Kind 14 starts, for a result, the system details screen for this app's package.
        DependencyProvider<Unit>(MediaFilePicker(host), 14)()
        val settings = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.renlaro.app", settings.dataString)

        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        // Kind 15 makes the web activity finish.
        DependencyProvider<Unit>(web, 15)()
        assertTrue(web.isFinishing)

        val fragment = DialogHostFragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "dialog").commitNow()
        // The kind 16 dialog ignores back presses: it stays showing with its blocking progress
        // bar.
        val dialog = DependencyProvider<AppDialog>(fragment, 16)().apply { show() }
        dialog.onBackPressed()
        assertTrue(dialog.isShowing && dialog.findViewById<ProgressBar>(R.id.blockingProgress) != null)
    }

    @Test
    fun typePlumbing() {
        // With only a Class as source, the provider returns that class.
        assertSame(String::class.java, DependencyProvider<Any>(String::class.java)())
        val holder = InstanceHolder()
        assertSame(holder, DependencyProvider<Any>(holder, 3)())

        // The produced descriptor must match the real polymorphic descriptor in serial name, kind,
        // element names and the serial name of element 1.
        val descriptor = DependencyProvider<SerialDescriptor>(PolymorphicTypeSerializer(Number::class), 17)()
        val real = PolymorphicSerializer(Number::class).descriptor
        assertEquals(real.serialName, descriptor.serialName)
        assertEquals(real.kind, descriptor.kind)
        assertEquals(real.elementNames.toList(), descriptor.elementNames.toList())
        assertEquals(real.getElementDescriptor(1).serialName, descriptor.getElementDescriptor(1).serialName)

        // Kind 18 takes the type from the first entry of the list, so an empty list throws
        // IndexOutOfBoundsException.
        assertEquals(Int::class.java, DependencyProvider<Any>(arrayListOf(TypeEntry { Int::class.java }), 18)())
        assertTrue(runCatching { DependencyProvider<Any>(ArrayList<TypeEntry>(), 18)() }.exceptionOrNull() is IndexOutOfBoundsException)
    }
}
