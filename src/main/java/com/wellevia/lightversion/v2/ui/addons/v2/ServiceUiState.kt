/*
 * Describes one service row for display: its name, optional subtitle and Service, plus flags for
 * removal, editing and price visibility.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

import com.wellevia.lightversion.v2.ui.quote.ItemUiState
import com.bridelor.technicians.data.model.entities.Service
import java.util.UUID

data class ServiceUiState(
    override val id: UUID = UUID.randomUUID(),
    override val name: String,
    override var subtitle: String? = null,
    var service: Service? = null,
    var canBeRemoved: Boolean = true,
    var canBeEdited: Boolean = false,
    var showPrice: Boolean = true,
) : ItemUiState
