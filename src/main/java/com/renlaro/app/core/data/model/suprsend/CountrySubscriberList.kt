package com.renlaro.app.core.data.model.suprsend

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// A country whose users are subscribed to notifications.
@Keep
@Serializable
data class CountrySubscriberList(
    val code: String,
    val name: String
)
