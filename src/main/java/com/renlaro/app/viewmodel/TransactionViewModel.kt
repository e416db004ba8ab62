/*
 * Exposes the transactions as a paged flow built with Paging 3.
 */
package com.renlaro.app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.survey.DependencyProvider
import app.survey.data.PaymentRepository
import base.BaseViewModel
import com.renlaro.app.core.data.model.response.Transaction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The user's transactions, page by page; a failed page's message is the view model's error. */
@HiltViewModel
class TransactionViewModel @Inject constructor(val transactionRepository: PaymentRepository) : BaseViewModel() {
    /**
     * Pages hold 20 items, with no placeholders and no initial key. cachedIn keeps loaded pages
     * while viewModelScope lives, so a screen that collects again does not reload them.
     */
    val transactions = Pager(PagingConfig(20, enablePlaceholders = false), null, DependencyProvider<PagingSource<Int, Transaction>>(this, 1))
        .flow.cachedIn(viewModelScope)
}
