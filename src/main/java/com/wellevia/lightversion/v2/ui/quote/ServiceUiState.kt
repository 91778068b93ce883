package com.wellevia.lightversion.v2.ui.quote

import com.bridelor.technicians.data.model.entities.Service
import java.util.UUID

// Modelo de UI que envuelve una entidad Service
data class ServiceUiState(
    override val id: UUID = UUID.randomUUID(),
    override val name: String,
    override var subtitle: String? = null,
    var service: Service? = null,
    var canBeRemoved: Boolean = true,
    var canBeEdited: Boolean = false,
    var showPrice: Boolean = true
) : ItemUiState
