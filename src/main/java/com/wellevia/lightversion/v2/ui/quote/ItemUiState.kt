package com.wellevia.lightversion.v2.ui.quote

import java.util.UUID

// Interfaz base para items
sealed interface ItemUiState {
    /**
     * Sealed, so every implementation must live in this package and module.
     */
    val id: UUID
    val name: String
    val subtitle: String?
}
