/*
 * Pages the FAQ list: a Pager with 20 items a page and no placeholders gets its sources from
 * DependencyProvider and caches pages in viewModelScope so they survive rotation.
 */
package com.renlaro.app.ui.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.FaqPagingSource
import app.survey.DependencyProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.FaqRepository

/** The FAQ screen's questions, page by page, kept while the screen lives. */
@HiltViewModel
class FaqViewModel @Inject constructor(val faqRepository: FaqRepository) : ViewModel() {
    val faqs = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false), null, DependencyProvider<FaqPagingSource>(this, 19))
        .flow.cachedIn(viewModelScope)
}
