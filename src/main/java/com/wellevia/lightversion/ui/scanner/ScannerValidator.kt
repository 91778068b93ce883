package com.wellevia.lightversion.ui.scanner

import com.wellevia.lightversion.data.networking.responseModels.PartInfoModel

/**
 * A null parsedProducts matches any part whose uuid is also null.
 */
fun isDuplicatePart(parts: MutableList<PartInfoModel>, parsedProducts: PartInfoModel?): Boolean {
    if (parts.isEmpty()) return false
    return parts.any { it.uuid == parsedProducts?.uuid }
}

fun validPart(parsedProducts: PartInfoModel?): Boolean {
    // True only when sku, uuid and po are all null or blank, including for a null part.
    return parsedProducts?.sku.isNullOrBlank() && parsedProducts?.uuid.isNullOrBlank() && parsedProducts?.po.isNullOrBlank()
}
