/*
 * Shows a paged FAQ list: the view model's paging flow feeds the adapter, and the adapter's
 * load-state flow decides whether the list is visible. Both collectors start from onCreate in
 * lifecycleScope, and the toolbar's navigation button and back press both just finish the screen.
 */
package com.renlaro.app.ui.faq

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import base.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityFaqBinding
import dagger.hilt.android.AndroidEntryPoint
import faq.FaqAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.LoadStateFooterAdapter as LoadingStateAdapter
import messages.ToastMessages
import viewbinding.ActivityViewBindingDelegate

@AndroidEntryPoint
class FaqActivity : BaseActivity() {
    val binding: ActivityFaqBinding by ActivityViewBindingDelegate(ActivityFaqBinding::class.java, this)
    private val viewModel: FaqViewModel by viewModels()
    private val faqAdapter = FaqAdapter(FaqAdapter.DIFF_CALLBACK)
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.faqToolbar.setNavigationOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // The RecyclerView gets the concatenated adapter returned by withLoadStateFooter, not
        // faqAdapter itself, so the footer's load-state row shows below the FAQ rows.
        binding.faqRv.adapter = faqAdapter.withLoadStateFooter(LoadingStateAdapter(true))

        lifecycleScope.launch { observeFaqs() }

        ToastMessages.setStatusBarColor(this, R.color.themeColor, false)
        lifecycleScope.launch { observeState() }
    }

    private suspend fun observeFaqs() {
        // collectLatest drops an unfinished submitData when a newer PagingData arrives, so only
        // the latest generation reaches the adapter.
        viewModel.faqs.collectLatest { faqAdapter.submitData(it) }
    }

    private suspend fun observeState() {
        // Only a refresh error hides the list; refresh loading or not-loading, and any append
        // error, leave it visible.
        faqAdapter.loadStateFlow.collectLatest { loadStates ->
            binding.faqRv.isVisible = loadStates.refresh !is LoadState.Error
        }
    }
}
