/*
 * Describes one leaderboard row, and Gson annotations map snake_case JSON keys such as user_id to
 * camelCase properties.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LeaderboardMapper(
    val rank: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("profile_image")
    val profileImage: String?,
    @SerializedName("total_approved_responses")
    val totalApprovedResponses: Int
)
