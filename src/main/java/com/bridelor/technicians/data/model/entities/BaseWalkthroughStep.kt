/*
 * Walkthrough steps expose a step type and an optional analytics name.
 */
package com.bridelor.technicians.data.model.entities

interface BaseWalkthroughStep {
    val type: WalkthroughStepType
    val analyticsName: String?
}
