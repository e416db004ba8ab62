/*
 * Represents one outlet as a map item that the clustering library can group, giving its
 * coordinates as the position and its name as the title.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem

@Keep
data class MappedOutlet(
    val lng: Double,
    val lat: Double,
    val outletName: String?,
): ClusterItem{
    /**
     * LatLng takes latitude first, so lat and lng are passed in the reverse of their declaration
     * order.
     */
    override fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }

    override fun getTitle(): String? {
        return outletName
    }

    /**
     * Returns null, so an outlet has no snippet text.
     */
    override fun getSnippet(): String? {
        return null
    }

    /**
     * Returns null, so no z-index is set for this item.
     */
    override fun getZIndex(): Float? {
        return null
    }

}
