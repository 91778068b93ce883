/*
 * Joins items one per line, prefixing each with the bullet and a space when given.
 */
package com.wellevia.lightversion.v2.extensions

fun List<*>.toItemsString(bulletChar: String? = null): String {
    return this.joinToString("\n") {
        "${if(bulletChar != null) "${bulletChar} " else ""}$it"
    }
}
