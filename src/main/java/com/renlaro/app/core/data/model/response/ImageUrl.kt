/*
 * Holds one image URL, which Gson reads from the JSON key image_url.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ImageUrl(
    @SerializedName("image_url")
    val url: String
)
