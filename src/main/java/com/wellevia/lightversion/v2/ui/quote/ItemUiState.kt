package com.wellevia.lightversion.v2.ui.quote

import java.util.UUID

// Interfaz base para items
interface ItemUiState {
    val id: UUID
    val name: String
    val subtitle: String?
}
