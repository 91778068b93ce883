/*
 * Represents a header row with a title among the update items.
 */
package com.bridelor.technicians.data.model.entities

data class UpdateHeader(
    val title: String,
): UpdateItem {

    override val type: UpdateItem.Type = UpdateItem.Type.HEADER

    /**
     * Identity depends on the title alone, while isSameContentAs compares the whole data class.
     */
    override fun isSameAs(other: UpdateItem): Boolean {
        return super.isSameAs(other)
                && this.title == (other as UpdateHeader).title
    }

    override fun isSameContentAs(other: UpdateItem): Boolean {
        return super.isSameContentAs(other)
                && this == other as UpdateHeader
    }
}
