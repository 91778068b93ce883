/*
 * Classifies an attachment by the file extension at the end of its URL path.
 */
package com.bridelor.technicians.data.model.entities

import java.net.URL
import kotlin.text.substringAfterLast

fun getFileTypeFromUrl(urlString: String?): FileType {
    return try {
        val path = URL(urlString).path
        val extension = path!!.substringAfterLast('.', "").lowercase()
        getFileTypeFromExtension(extension)
    } catch (e: Exception) {
        FileType.UNKNOWN
    }
}

/**
 * Matching is exact and lowercase, so callers must lowercase first. A null or unlisted extension
 * falls to OTHER.
 */
fun getFileTypeFromExtension(extension: String?): FileType {
    return try {
        when (extension) {
            "jpg", "jpeg", "png", "gif", "bmp", "webp" -> FileType.IMAGE
            "pdf" -> FileType.PDF
            "mp4", "avi", "mov", "wmv", "flv", "mkv" -> FileType.VIDEO
            else -> FileType.OTHER
        }
    } catch (e: Exception) {
        FileType.UNKNOWN
    }
}
