// Stand-in for Google Maps' LatLng (play-services-maps is not used: its other classes clash with
// the app's maps stand-ins). A latitude/longitude pair.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
