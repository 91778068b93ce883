/*
 * Callback that receives the Service whose amount is being reduced.
 */
package com.wellevia.lightversion.v2.ui.addons.shared

import com.bridelor.technicians.data.model.entities.Service

interface ReduceAmountListener {

    fun onReduce(service: Service)
}
