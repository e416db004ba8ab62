package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** One question of the FAQ with its answer. */
@Keep
data class Faq(
    val id: Int,
    val question: String,
    val answer: String,
)
