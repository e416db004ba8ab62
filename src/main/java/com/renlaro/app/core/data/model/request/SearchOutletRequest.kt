package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

/** An outlet search: the typed name or id, and the page to load (size 0: the pager's load size). */
@Keep
data class SearchOutletRequest(
    val query: String = "",
    val page: Int = 0,
    val size: Int,
)
