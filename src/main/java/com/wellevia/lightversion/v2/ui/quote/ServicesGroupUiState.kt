/*
 * Groups any ItemUiState entries under one named node, with an optional Filters tag.
 */
package com.wellevia.lightversion.v2.ui.quote

import java.util.UUID

data class ServicesGroupUiState(
    override val id: UUID = UUID.randomUUID(),
    override val name: String,
    override val subtitle: String? = null,
    var items: List<ItemUiState>,
    var filter: Filters? = null
) : ItemUiState
