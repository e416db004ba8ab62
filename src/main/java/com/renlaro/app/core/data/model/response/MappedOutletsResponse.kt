/*
 * Wraps the mapped outlets object, under data, in the shared BaseResponse envelope.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

@Keep
data class MappedOutletsResponse(
    val data: MappedOutlets
) : BaseResponse()
