/*
 * Changes one child's bias by cloning the layout's current constraints into a ConstraintSet,
 * editing only the bias and applying the set back.
 */
package com.wellevia.lightversion.v2.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.setHorizontalBias(targetViewId: Int, bias: Float) {
    ConstraintSet()
        .apply {
            clone(this@setHorizontalBias)
            // Bias ranges from 0 to 1, where 0.5 centers the view between its two constraints.
            setHorizontalBias(targetViewId, bias)
            applyTo(this@setHorizontalBias)
        }
}

fun ConstraintLayout.setVerticalBias(targetViewId: Int, bias: Float) {
    ConstraintSet()
        .apply {
            clone(this@setVerticalBias)
            setVerticalBias(targetViewId, bias)
            applyTo(this@setVerticalBias)
        }
}
