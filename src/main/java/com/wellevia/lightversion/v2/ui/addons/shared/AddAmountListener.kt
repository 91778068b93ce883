/*
 * Callbacks that take a Service for add, remove and edit actions.
 */
package com.wellevia.lightversion.v2.ui.addons.shared

import com.bridelor.technicians.data.model.entities.Service

interface AddAmountListener {

    fun onAdd(service: Service)
    fun onRemove(service: Service)
    fun onEdit(service: Service)
}
