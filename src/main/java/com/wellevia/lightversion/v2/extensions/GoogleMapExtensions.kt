/*
 * Maps a zoom level to an approximate overlay width in meters; the map receiver itself is not
 * read.
 */
package com.wellevia.lightversion.v2.extensions

import com.google.android.gms.maps.GoogleMap

// Approximate overlay width in meters for the given zoom level
fun GoogleMap.getOverlayWidth(zoomLevel: Float): Float {
    // Truncation puts fractional zooms in the lower bucket: 13.9 becomes 13 and gives 1,000 m.
    // Zooms below 3 and from 20 up fall to 10 m.
    val zoom = zoomLevel.toInt()
    return when (zoom) {
        in 3..3 -> 1_000_000f
        in 4..5 -> 300_000f
        in 6..7 -> 100_000f
        in 8..8 -> 50_000f
        in 9..9 -> 25_000f
        in 10..10 -> 10_000f
        in 11..11 -> 5_000f
        in 12..13 -> 1_000f
        in 14..15 -> 500f
        in 16..17 -> 200f
        in 18..19 -> 50f
        else -> 10f
    }
}
