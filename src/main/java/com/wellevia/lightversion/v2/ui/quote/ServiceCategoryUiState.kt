/*
 * Holds UI state for one service category: an optional ServiceCategory entity plus the
 * ServicesGroupUiState groups nested under it.
 */
package com.wellevia.lightversion.v2.ui.quote

import com.bridelor.technicians.data.model.entities.ServiceCategory
import java.util.UUID

/**
 * Each instance gets a fresh random UUID unless an id is passed.
 */
data class ServiceCategoryUiState(
    override val id: UUID = UUID.randomUUID(),
    override val name: String,
    override val subtitle: String? = null,
    var serviceCategory: ServiceCategory? = null,
    var items: List<ServicesGroupUiState> = ArrayList(),
    var filter: Filters? = null,
    val canAddParts: Boolean = true
) : ItemUiState
