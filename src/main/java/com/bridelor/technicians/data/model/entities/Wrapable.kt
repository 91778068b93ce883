/*
 * Lets an implementing item hold a changeable position: top, middle, bottom or wrap.
 */
package com.bridelor.technicians.data.model.entities

interface Wrapable {
    enum class Position {
        TOP,
        MIDDLE,
        BOTTOM,
        WRAP
    }

    var position: Position
}
