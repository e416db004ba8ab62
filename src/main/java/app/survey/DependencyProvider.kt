/*
 * Builds one of many unrelated values chosen by an integer kind: paging sources for several view
 * models, ViewModelStoreOwners taken from producer objects, DataStore files, a blocking dialog and
 * a serializer descriptor. Some kinds only cause side effects, such as posting a runnable, opening
 * app settings or finishing an activity. Each branch casts source to the type that kind expects,
 * so a provider must be built with a matching pair, or invoke throws ClassCastException. Kind 4
 * chains to another provider.
 */
package app.survey

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModelStoreOwner
import app.components.EntryPointAccess
import app.datastore.FileDataStore
import app.descriptors.ContextualTypeDescriptor
import app.descriptors.DescriptorKind
import app.descriptors.TypeDescriptor
import app.dialogs.AppDialog
import app.dots.DotsUpdateRunnable
import app.dots.DotsView
import app.entrypoints.AppEntryPoint
import app.entrypoints.EntryPointResolver
import app.fragments.DialogHostFragment
import app.holders.InstanceHolder
import app.media.MediaFilePicker
import app.owners.OwnerProducer
import app.owners.ParentOwnerProducer
import app.paging.FaqPagingSource
import app.paging.NearbyOutletsPagingSource
import app.paging.QueryPagingSource
import app.paging.RemotePagingSource
import app.prefs.PreferencesFileProducer
import app.serializers.PolymorphicTypeSerializer
import app.settings.SettingsActivityOwnerProducer
import app.settings.SettingsOwnerProducer
import app.settings.SettingsParentOwnerProducer
import app.settings.SettingsViewModelInitializer
import app.types.TypeEntry
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import com.renlaro.app.features.outlets.SearchOutletViewModel
import com.renlaro.app.features.outlets.directed.DirectedOutletPagingViewModel
import com.renlaro.app.ui.activity.WebActivity
import com.renlaro.app.ui.faq.FaqViewModel
import com.renlaro.app.viewmodel.GigViewModel
import com.renlaro.app.viewmodel.TransactionViewModel
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList

// Produces the value selected by [kind] from [source].
class DependencyProvider<T : Any>(
    val source: Any?,
    val kind: Int
) : Function0<T> {

    /**
     * Wraps a reflect Type with kind 2, so invoke hands the same Type straight back.
     */
    constructor(type: Type) : this(type, 2)

    /**
     * The casts to T are unchecked, so a wrong T is not caught here; it surfaces only where the
     * caller uses the result.
     */
    override fun invoke(): T {
        when (kind) {
            0 -> {
                val viewModel = source as GigViewModel
                // Built from the gig view model's paging callback and service, so the source
                // reports through that view model.
                return RemotePagingSource(
                    viewModel.gigPagingCallback,
                    viewModel.gigService
                ) as T
            }
            1 -> {
                val viewModel = source as TransactionViewModel
                // Passes a second provider-style callback bound to the same view model with its
                // own selector value.
                return QueryPagingSource(
                    viewModel.transactionRepository,
                    DependencyCallback(viewModel, 1)
                ) as T
            }
            2 -> return source as Type as T
            3 -> return source as InstanceHolder as T
            // Delegates to another provider, whose result must be a ViewModelStoreOwner.
            4 -> return (source as DependencyProvider<*>).invoke() as ViewModelStoreOwner as T
            5 -> {
                val viewModel = source as LeaderboardViewModel
                // The period comes from saved state and falls back to "all" when the key is
                // absent, so a fresh screen always loads a period.
                return RemotePagingSource(
                    viewModel.savedStateHandle.get<String>("com.renlaro.app.extras.LEADERBOARD_PERIOD") ?: "all",
                    DependencyCallback(viewModel, 4),
                    viewModel.repository
                ) as T
            }
            6 -> {
                val viewModel = source as SearchOutletViewModel
                // The new source is stored on the view model before it is returned, so the caller
                // and the view model share one instance, and each call replaces the previous one.
                viewModel.searchUseCase = QueryPagingSource(
                    viewModel.searchRequest,
                    viewModel.dateFormatter
                )
                return viewModel.searchUseCase as T
            }
            7 -> {
                val view = source as DotsView
                // View.post queues the runnable on the UI thread's message queue, so invoke
                // returns Unit before the update runs.
                view.post(DotsUpdateRunnable(view, 3))
                return Unit as T
            }
            8 -> {
                val file = (source as FileDataStore).produceFile.invoke() as File
                // Registers the absolute path in a shared set under a lock; if the path is already
                // there, check throws IllegalStateException. A second store opened on the same
                // file therefore fails until the first path is removed from the set.
                val file2 = synchronized(FileDataStore.activeFilesLock) {
                    check(FileDataStore.activeFiles.add(file.absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You " +
                            "should either maintain your DataStore as a singleton or confirm " +
                            "that there is no two DataStore's active on the same file (by confirming " +
                            "that the scope is cancelled)."
                    }
                    file
                }
                return file2 as T
            }
            9 -> {
                return (source as OwnerProducer).invoke() as ViewModelStoreOwner as T
            }
            10 -> {
                return (source as ParentOwnerProducer).invoke() as ViewModelStoreOwner as T
            }
            11 -> {
                val viewModel = source as DirectedOutletPagingViewModel
                // A null recurringRunId is sent as -1, so the request always carries a numeric run
                // id.
                return NearbyOutletsPagingSource(
                    viewModel.context,
                    GetNearbyOutletsRequest(
                        viewModel.pageSize,
                        0,
                        viewModel.gig.gigId.toLong(),
                        viewModel.gig.recurringRunId ?: -1L
                    ),
                    viewModel.outletRepository,
                    viewModel.radius
                ) as T
            }
            12 -> {
                val file3 = (source as PreferencesFileProducer).invoke() as File
                // Only an exact "preferences_pb" extension passes: "user.preferences_pb" is
                // returned, while "user.pb" or "user.PREFERENCES_PB" throws.
                if (file3.extension != "preferences_pb") {
                    throw IllegalStateException(
                        ("File extension for file: $file3 does not match required extension for" +
                            " Preferences file: preferences_pb").toString()
                    )
                }
                return file3 as T
            }
            13 -> {
                val dataBase = AppEntryPoint::class.java
                // The lookup uses the application context rather than the resolver's own context,
                // so the result is tied to the application.
                return EntryPointAccess.get(
                    (source as EntryPointResolver).context.applicationContext,
                    dataBase
                ) as AppEntryPoint as T
            }
            14 -> {
                val mediaFilePicker = source as MediaFilePicker
                val context = mediaFilePicker.context
                // Opens this app's details screen in system settings through a package URI built
                // from the context's package name.
                mediaFilePicker.settingsLauncher.launch(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", context.packageName, null)
                })
                return Unit as T
            }
            15 -> {
                (source as WebActivity).finish()
                return Unit as T
            }
            16 -> {
                val context = (source as DialogHostFragment).requireContext()
                // The dialog cannot be cancelled by back press or an outside touch, so whoever
                // receives it must dismiss it.
                val dialog = AppDialog(context, R.style.BlockingDialog)
                dialog.hideTitle()
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_blocking)
                return dialog as T
            }
            17 -> {
                val serializer = source as PolymorphicTypeSerializer
                // The call receives the fixed name, the open polymorphic kind, an empty descriptor
                // array and a callback bound to the serializer; its result is then wrapped
                // together with the serializer's base class.
                val withContext = com.bumptech.glide.d_2.b(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKind.polymorphicOpen,
                    arrayOf<TypeDescriptor>(),
                    DependencyCallback(serializer, 12)
                )
                val baseClass = serializer.baseClass
                val descriptor = ContextualTypeDescriptor(withContext, baseClass)
                return descriptor as T
            }
            18 -> {
                // Only the first entry is resolved; an empty list throws
                // IndexOutOfBoundsException.
                return ((source as ArrayList<*>)[0] as TypeEntry).resolve() as T
            }
            19 -> {
                val viewModel = source as FaqViewModel
                return FaqPagingSource(viewModel.faqRepository) as T
            }
            // Three kinds share this branch and so produce the same result.
            20, 21, 22 -> {
                return (source as SettingsOwnerProducer).invoke() as ViewModelStoreOwner as T
            }
            23, 24, 25 -> {
                return (source as SettingsParentOwnerProducer).invoke() as ViewModelStoreOwner as T
            }
            26, 27, 28 -> {
                return (source as SettingsActivityOwnerProducer).invoke() as ViewModelStoreOwner as T
            }
            else -> {
                // Catches every kind above 28 and any negative kind, so an unknown kind is treated
                // as a SettingsViewModelInitializer.
                val settingsViewModelInitializer = source as SettingsViewModelInitializer
                return settingsViewModelInitializer.invoke() as ViewModelStoreOwner as T
            }
        }
    }
}
