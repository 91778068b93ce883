/*
 * Negates the overlap flag, so the result is true only when the input reported no overlap.
 */
package com.bridelor.technicians.domain.usecases

import io.reactivex.rxjava3.functions.Function

internal object QuickClaimMapper : Function<Boolean, Boolean> {

    override fun apply(overlaps: Boolean) = !overlaps
}
