/*
 * Groups service rows under a named heading, with an optional Filters value attached.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import java.util.UUID

data class ServicesGroupUiState(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    val subtitle: String? = null,
    var items: MutableList<ServiceUiState>,
    var filter: Filters? = null,
)
