/*
 * Appends modifiers to a chain only when the condition holds, otherwise returning the chain
 * unchanged.
 */
package com.wellevia.lightversion.v2.extensions

import androidx.compose.ui.Modifier

fun Modifier.addIf(
    condition: Boolean,
    then: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        then()
    } else this
}
