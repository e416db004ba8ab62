/*
 * Sends the payment account request through the view model's repository and turns the outcome into
 * view model state. A success with data stores the added account. A failure whose message equals
 * the incorrect-bank-account key fires incorrectBankEvent, and every other failure fires
 * errorEvent. Loading is shown before the call and hidden once any branch finishes.
 */
package paymentaccount.connect

import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.ui.paymentaccount.PaymentAccountViewModel
import network.ApiError
import network.ApiSuccess
import timber.log.Timber

internal class AddPaymentAccountCoroutine(
    private val model: PaymentAccountViewModel,
    private val request: PaymentAccountRequest,
) {
    suspend operator fun invoke() {
        model.showLoading()

        when (val response = model.addPaymentAccountUseCase.repository.addPaymentAccount(request)) {
            is ApiSuccess -> {
                // isRequestHandled is null only when response.data is null, because each inner
                // branch of the let block yields Unit; that case is logged and reported like an
                // empty success payload.
                val isRequestHandled =
                    response.data?.let { value ->
                        if (value.isSuccessful) {
                            value.data?.let { model.addedAccount.value = it }
                                ?: run {
                                    Timber.e("Added payment account successfully but the returned data is NULL.")
                                    model.errorEvent.value = Unit
                                }
                        } else {
                            if (
                                value.message == "api_messages.error.INCORRECT_BANK_ACCOUNT"
                            ) {
                                model.incorrectBankEvent.value = Unit
                            } else {
                                model.errorEvent.value = Unit
                            }
                        }
                    }
                if (isRequestHandled == null) {
                    Timber.e("Added payment account successfully but the returned data is NULL.")
                    model.errorEvent.value = Unit
                }
            }

            is ApiError -> {
                if (response.message == "api_messages.error.INCORRECT_BANK_ACCOUNT") {
                    model.incorrectBankEvent.value = Unit
                } else {
                    model.errorEvent.value = Unit
                }
            }
        }

        model.hideLoading()
    }
}
