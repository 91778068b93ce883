/*
 * A section heading row whose identity and content are both just its title text, compared through
 * data-class equality.
 */
package com.bridelor.technicians.data.model.entities

data class HomescreenTitle(
    val title: String,
) : HomescreenCell {
    override fun isContentEqual(other: HomescreenCell): Boolean {
        return this == other
    }

    override fun isSameItem(other: HomescreenCell): Boolean {
        return this.isContentEqual(other)
    }
}
