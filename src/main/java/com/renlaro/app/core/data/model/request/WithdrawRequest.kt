package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

/** A withdrawal of the user's earnings to the connected account of the given platform and transfer type. */
@Keep
data class WithdrawRequest(val amount: Double, val platformType: String, val transferType: Int)
