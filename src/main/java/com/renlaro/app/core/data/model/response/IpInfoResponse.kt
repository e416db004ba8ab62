/*
 * Holds an IP lookup result: status, country code, latitude, longitude and timezone.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

@Keep
data class IpInfoResponse(
    val status: String,
    val countryCode: String,
    val lat: Double,
    val lon: Double,
    val timezone: String
)
