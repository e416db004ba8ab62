package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** One of the user's payment transactions. */
@Keep
data class Transaction(val id: Long = 0, val type: String? = null, val amount: Double = 0.0, val status: String? = null)
