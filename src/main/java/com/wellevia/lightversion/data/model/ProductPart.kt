package com.wellevia.lightversion.data.model

/**
 * What a damaged or purchased part has in common: its images and the part's details.
 */
abstract class ProductPart {

    abstract var images: List<String>

    var colorHexValue: String? = null
    var color: String? = null
    var description: String? = null
    var sku: String? = null
    var family: String? = null
    var uuid: String? = null
}
