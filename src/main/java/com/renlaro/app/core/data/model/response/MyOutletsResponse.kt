/*
 * Wraps a list of Outlet records in the shared BaseResponse envelope.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

@Keep
data class MyOutletsResponse(
    val data: List<Outlet>,
) : BaseResponse()
