/*
 * Describes one service row: a fixed name plus an optional, mutable subtitle, price and service.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

import com.bridelor.technicians.data.model.entities.Service

data class ServiceUiState(
    val name: String,
    var subtitle: String? = null,
    var price: String? = null,
    var service: Service? = null
)
