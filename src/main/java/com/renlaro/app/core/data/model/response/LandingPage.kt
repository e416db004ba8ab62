package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** One slide of the landing screen's carousel. */
@Keep
data class LandingPage(
    val title: String = "",
    val description: String = "",
)
