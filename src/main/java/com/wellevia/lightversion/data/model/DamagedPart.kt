/*
 * A Parceler-serializable ProductPart built from one image URL, which also becomes its
 * single-entry images list.
 */
package com.wellevia.lightversion.data.model

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class DamagedPart @ParcelConstructor constructor(val imageUrl: String) : ProductPart() {

    override var images: List<String> = listOf(imageUrl)
}
