/*
 * How a walkthrough step is shown: bottom dialog or cutout view.
 */
package com.bridelor.technicians.data.model.entities

enum class WalkthroughStepType {
    BOTTOM_DIALOG,
    CUTOUT_VIEW
}
