/*
 * Lets the user search outlets and pick one as the selected outlet. Query text from the search
 * view is written into SearchOutletViewModel's searchRequest, and the adapter is refreshed. The
 * refresh makes the pager build a new source from that request, and the results flow back through
 * searchResults. Picking an item calls ManageOutletsViewModel to clear the old outlet and set the
 * new one. Its selectedOutlet stream then reloads the list and sets RESULT_OK for the caller.
 * Loading and error streams from both view models disable the list or show toasts.
 */
package com.renlaro.app.features.outlets

import adapter.MediaFilePickerAdapterDelegate
import android.os.Bundle
import android.view.Menu
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.kennyc.view.MultiStateView
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.features.outlets.databinding.ActivityOutletSearchBinding
import com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel
import viewbinding.ActivityViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import di.MainDispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.LoadStateFooterAdapter
import app.media.MediaFilePicker
import messages.ToastMessages
import observer.LifecycleWatcher
import search.LifecycleQueryTextListener

@AndroidEntryPoint
class SearchOutletActivity : AppCompatActivity() {

    @Inject
    lateinit var mainDispatcher: MainDispatcher
    var mediaFilePicker: MediaFilePicker? = null
    var selectedOutlet: Outlet? = null

    val binding by ActivityViewBindingDelegate(ActivityOutletSearchBinding::class.java, this)
    val viewModel: SearchOutletViewModel by viewModels()
    val manageOutletsViewModel: ManageOutletsViewModel by viewModels()

    /**
     * The callback receives the newly picked outlet and the previously picked one. The old one is
     * cleared before the new one is set, and a null on either side skips that step.
     */
    val outletsAdapter =
        MediaFilePickerAdapterDelegate<Outlet>(true) { outlet, oldOutlet ->
            oldOutlet?.let { outletToClear ->
                manageOutletsViewModel.clearSelectedOutlet(outletToClear)
            }
            outlet?.let { outletToSetAsSelected ->
                manageOutletsViewModel.setAsSelectedOutlet(outletToSetAsSelected)
            }
        }

    /**
     * Created on first use, which is the addObserver call in onCreate.
     */
    val lifecycleWatcher by lazy { LifecycleWatcher() }

    /**
     * Registered as a field initializer because registering after the activity has started throws.
     * Any result from the launched activity, whatever its code, marks this screen's result as OK.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setResult(RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The back arrow, tinted black, becomes the icon that collapses the expanded search view.
        // If the drawable cannot be loaded, the toolbar keeps its default collapse icon.
        ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_ios_new_24)?.also {
            it.setTint(ContextCompat.getColor(this, android.R.color.black))
        }?.let {
            binding.toolbar.collapseIcon = it
        }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        // The button on the EMPTY state closes the screen. The safe calls skip the listener when
        // that state's view or the button does not exist.
        binding.outletsMsv.getView(MultiStateView.ViewState.EMPTY)?.findViewById<Button>(R.id.addProductBtn)?.setOnClickListener {
            finish()
        }

        lifecycle.addObserver(lifecycleWatcher)

        mediaFilePicker = MediaFilePicker(this)

        binding.outletsRv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The footer shows the append state, such as loading or an error, below the last item.
            adapter = outletsAdapter.withLoadStateFooter(LoadStateFooterAdapter(true))
        }

        ToastMessages.setStatusBarColor(this, android.R.color.white, true)
        // Each PagingData from the cached pager is handed to the adapter together with the
        // activity lifecycle.
        lifecycleScope.launch {
            viewModel.searchResults.collectLatest {
                outletsAdapter.submitData(lifecycle, it)
            }
        }
        lifecycleScope.launch {
            // The list is hidden during any refresh. A refresh that ends in an error also shows
            // CONTENT unless pagination has ended with zero items.
            outletsAdapter.loadStateFlow.collect { loadStates ->
                binding.outletsRv.isVisible = loadStates.refresh !is LoadState.Loading
                // A finished search without outlets shows the EMPTY state.
                if (loadStates.refresh !is LoadState.Loading) binding.outletsMsv.viewState =
                    if (loadStates.append.endOfPaginationReached && outletsAdapter.itemCount == 0) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
            }
        }

        // Three loading streams write the same isEnabled flag, so whichever emits last decides
        // whether the list accepts touches.
        viewModel.loading.observe(this) { loading ->
            binding.outletsRv.isEnabled = loading != true
        }
        viewModel.error.observe(this) { error ->
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
        }
        viewModel.searchError.observe(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }
        // Every outlet event reruns the current search; the event's value is not used.
        viewModel.outlets.observe(this) {
            outletsAdapter.refresh()
        }
        viewModel.searchLoading.observe(this) { loading ->
            binding.outletsRv.isEnabled = loading != true
        }
        manageOutletsViewModel.loading.observe(this) { loading ->
            binding.outletsRv.isEnabled = loading != true
        }
        manageOutletsViewModel.error.observe(this) { error ->
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
        }
        // After a selection is saved, the list is reloaded to reflect it and the outlet is kept.
        // The result is marked OK so the caller can react when this screen closes.
        manageOutletsViewModel.selectedOutlet.observe(this) { outlet ->
            outletsAdapter.refresh()
            selectedOutlet = outlet
            Toast.makeText(this, "outlet selected successfully", Toast.LENGTH_SHORT).show()
            setResult(RESULT_OK)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.menu_search_view)
        val searchView: SearchView? = searchItem.actionView as? SearchView
        searchView?.run {
            queryHint = getString(R.string.enter_outlet_id)
            // The search view starts collapsed to an icon until it is tapped.
            isIconified = true
            // Each callback puts the text into the search request and reloads the list. The
            // listener gets this lifecycle and the injected main dispatcher.
            setOnQueryTextListener(LifecycleQueryTextListener(lifecycle, mainDispatcher) {
                // A null query becomes "", and copy keeps the request's other fields. The refresh
                // makes the pager build a new source that reads this updated request.
                viewModel.searchRequest = viewModel.searchRequest.copy(query = it.orEmpty())
                outletsAdapter.refresh()
            })
        }
        // Returning true makes the inflated menu show.
        return true
    }
}
