package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

/** One page of the outlets near a gig's run (-1: no recurring run). */
@Keep
data class GetNearbyOutletsRequest(val pageSize: Int, val page: Int, val gigId: Long, val recurringRunId: Long)
