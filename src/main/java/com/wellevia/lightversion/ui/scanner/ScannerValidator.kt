package com.wellevia.lightversion.ui.scanner

import com.wellevia.lightversion.data.networking.responseModels.PartInfoModel

/**
 * A null parsedPart matches any part whose uuid is also null.
 */
fun isDuplicatePart(parts: MutableList<PartInfoModel>, parsedPart: PartInfoModel?): Boolean {
    if (parts.isEmpty()) return false
    return parts.any { it.uuid == parsedPart?.uuid }
}

fun validPart(parsedPart: PartInfoModel?): Boolean {
    // True only when sku, uuid and po are all null or blank, including for a null part.
    return parsedPart?.sku.isNullOrBlank() && parsedPart?.uuid.isNullOrBlank() && parsedPart?.po.isNullOrBlank()
}
