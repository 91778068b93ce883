package com.wellevia.lightversion.v2.ui.quote

// Definición de filtros
enum class Filters {
    /**
     * Declaration order sets each constant's ordinal and the order values() returns.
     */
    ALL,
    CATEGORIES,
    SERVICES,
    PARTS,
    ADDONS
}
