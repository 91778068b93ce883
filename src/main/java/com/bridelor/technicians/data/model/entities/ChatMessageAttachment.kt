/*
 * Describes one file attached to a chat message. Its type is derived once from the URL, and it can
 * build a proxied address for showing images.
 */
package com.bridelor.technicians.data.model.entities

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.wellevia.lightversion.Hosts

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatMessageAttachment(
    val filename: String,
    val url: String? = null,
    val original_filename: String? = null
) {
    /**
     * Computed when the object is built and left out of JSON. As a body property, it is not
     * compared by the data class equals.
     */
    @JsonIgnore
    private val fileType: FileType = getFileTypeFromUrl(url)

    fun getFileType() = fileType

    /**
     * The url is appended as the img query parameter after the host returned by Hosts.api.
     */
    fun getImageProxyUrl(): String = Hosts.api("https://api.example/general/img-proxy/s3/") + "?img=" + url
}
