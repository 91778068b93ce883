/*
 * Holds a list of parts links, each with nullable id, title, url and vertical id.
 */
package com.bridelor.technicians.data.model.entities.responses

data class GetPartsLinkResponse(
    val links: List<Link>
) {
    data class Link(
        val id: Int?,
        val title: String?,
        val url_link: String?,
        val vertical_id: Int?
    )
}
