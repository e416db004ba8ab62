// Stand-in for android-maps-utils' ClusterItem (that library needs play-services-maps): a marker
// that a clustering map can place.
package com.google.maps.android.clustering

import com.google.android.gms.maps.model.LatLng

interface ClusterItem {
    fun getPosition(): LatLng
    fun getTitle(): String?
    fun getSnippet(): String?
    fun getZIndex(): Float?
}
