/*
 * Enumerates the five filter choices: ALL, CATEGORIES, SERVICES, PARTS and ADDONS.
 */
package com.wellevia.lightversion.v2.ui.addons.v2

enum class Filters {
    ALL,
    CATEGORIES,
    SERVICES,
    PARTS,
    ADDONS
}
