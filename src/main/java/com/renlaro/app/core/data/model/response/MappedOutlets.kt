/*
 * Holds the list of outlets to show as clusterable map markers.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

@Keep
data class MappedOutlets(
    val outlets: List<MappedOutlet>,
)
