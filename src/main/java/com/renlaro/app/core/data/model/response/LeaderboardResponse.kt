/*
 * Wraps the list of leaderboard rows in the shared BaseResponse envelope.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

@Keep
data class LeaderboardResponse(
    val data: List<LeaderboardMapper>,
) : BaseResponse()
