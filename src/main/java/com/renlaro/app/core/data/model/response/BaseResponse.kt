package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/**
 * The envelope every backend answer shares. Subclasses declare their own "data" field.
 */
@Keep
open class BaseResponse(
    val success: Boolean = false,
    val message: String = "",
)
