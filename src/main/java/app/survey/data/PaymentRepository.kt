/*
 * Wraps the payment endpoints (withdrawals, payment and PayPal accounts, exchange rates,
 * withdrawal limits, payment methods and transactions) as suspend calls that must run inside a
 * coroutine. The only state is the two constructor values, which every call reads and none
 * changes, so calls need no set order. Each method turns its arguments into one API call and
 * returns the mapped result.
 */
package app.survey.data

import android.content.Context
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.request.WithdrawRequest
import com.renlaro.app.core.data.model.response.ExchangeCurrency
import api.PaymentApi
import com.renlaro.app.core.data.model.response.PaymentAccountResponse
import app.paging.items
import network.ApiResult

/**
 * Every method forwards to PaymentApi and hands the raw response, with context, to
 * ResponseMapper.map. Results are typed Any? (addPaymentAccount's is typed for its caller), so
 * callers must check the type before use.
 */
class PaymentRepository(

    val context: Context,
val apiService: PaymentApi

) {
    // -----------------------------
    // Withdraw
    // -----------------------------
    suspend fun withdraw(
        request: WithdrawRequest
    ): Any? {
        // Only amount, platformType and transferType are taken from the request and passed as
        // separate arguments; any other field of WithdrawRequest never reaches the API.
        val response = apiService.withdraw(request.amount,request.platformType, request.transferType )

        return ResponseMapper.map(
            context = context,
            response = response
        )
    }

    // -----------------------------
    //Add PaymentAccount
    // -----------------------------
    suspend fun addPaymentAccount(request: PaymentAccountRequest): ApiResult<PaymentAccountResponse> {
        // Unlike withdraw, the whole request object is sent, and the declared
        // ApiResult<PaymentAccountResponse> return type is what the mapped value must fit.
        val response = apiService.addPaymentAccount(request)
        return ResponseMapper.map(context, response)
    }
    suspend fun addPayPalAccount( request: AddPayPalAccountRequest): Any? {
        val response = apiService.addPayPalAccount(request)
        return ResponseMapper.map(context, response)
    }
    suspend fun getAccount(accountId: String): Any? {
        val response = apiService.getAccount(accountId)
        return ResponseMapper.map(context, response)
    }
    suspend fun getPaymentStatus(transactionId: String): Any? {
        val response = apiService.getPaymentStatus(transactionId)
        return ResponseMapper.map(context, response)

    }
    suspend fun getExchangeRate(request: ExchangeCurrency): Any?{
        // The request is turned into a query map with toQueryMap before the call, so the exchange
        // parameters travel as query entries rather than a body.
        val response = apiService.getExchangeRate(request.toQueryMap())
        return ResponseMapper.map(context, response)

    }
    /**
     * transferType is passed through as given; no range check is made here.
     */
    suspend fun getPaymentMethod(transferType: Int): Any? {
        val response = apiService.getPaymentMethod(transferType)
        return ResponseMapper.map(context, response)
    }
    // -----------------------------
    //WithdrawalLimit
    // -----------------------------
    suspend fun getWithdrawalLimit(transferType: Int): Any? {
        val response = apiService.getWithdrawalLimit(transferType )
        return ResponseMapper.map(context, response)

    }
    /**
     * The mapped page result is handed to items with a lambda that takes each element's data, and
     * the return type is left to inference from items.
     */
    suspend fun getTransactions(page: Int, size: Int) = ResponseMapper.map(context, apiService.getTransactions(page, size)).items { it.data }

    suspend fun getTransaction(id: Long): Any? {
        val response = apiService.getTransaction(id)
        return ResponseMapper.map(context, response)
    }

    suspend fun getTransactionByIdAndType(
        id: Long,
        type: String
    ): Any? {
        // Both the numeric id and the type string go to the API unchanged.
        val response = apiService.getTransactionByIdAndType(id, type)
        return ResponseMapper.map(context, response)
    }

    /**
     * With no declared return type, the result takes whatever type ResponseMapper.map gives for
     * this response.
     */
    suspend fun getPaymentAccounts() = ResponseMapper.map(context, apiService.getPaymentAccounts())
}
