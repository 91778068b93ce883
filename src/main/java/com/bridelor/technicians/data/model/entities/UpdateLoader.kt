/*
 * LOADER-typed update item; any two loaders match by the defaults.
 */
package com.bridelor.technicians.data.model.entities

class UpdateLoader : UpdateItem {
    override val type: UpdateItem.Type = UpdateItem.Type.LOADER
}
