/*
 * Wraps the add-account answer: success and message go to BaseResponse, and the account sits in
 * data.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** The answer to adding a payment account: the added account in "data". */
@Keep
class PaymentAccountResponse(
    success: Boolean = false,
    message: String = "",
    val data: PaymentAccount? = null,
) : BaseResponse(success, message) {
    /**
     * Reads the success property inherited from BaseResponse.
     */
    val isSuccessful: Boolean get() = success
}
