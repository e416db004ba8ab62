package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** A backend answer whose "data" is one value (a transaction, a rate, a status, a survey, …). */
@Keep
class DataResponse<T>(val data: T? = null) : BaseResponse()
