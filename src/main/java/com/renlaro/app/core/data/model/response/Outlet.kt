package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/**
 * One outlet of the user's, as the outlet search lists it.
 */
@Keep
data class Outlet(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
)
