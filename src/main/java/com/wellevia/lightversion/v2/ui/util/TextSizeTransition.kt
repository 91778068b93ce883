/*
 * Animates a TextView's text size between two scene states. Both capture callbacks share one
 * helper that records a size under PROP_NAME, and createAnimator reads the start and end sizes
 * back and builds an ObjectAnimator on the end view. The (Context, AttributeSet) constructor lets
 * the transition be inflated from transition XML.
 */
package com.wellevia.lightversion.v2.ui.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.wellevia.lightversion.ui.extentions.getDp

class TextSizeTransition(context: Context, attrs: AttributeSet) : Transition(context, attrs) {
    companion object {
        const val PROP_NAME =
            "com.wellevia.lightversion.v2.ui.util:TextSizeTransition:textSize"
        val PROPERTIES = arrayOf(PROP_NAME)
    }

    override fun getTransitionProperties(): Array<String> = PROPERTIES

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureTextSize(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureTextSize(transitionValues)
    }

    /**
     * Views that are not TextViews get no entry under PROP_NAME. textSize is truncated to Int
     * before getDp is applied, so 42.7f becomes 42.
     */
    private fun captureTextSize(transitionValues: TransitionValues) {
        (transitionValues.view as? TextView)?.textSize?.toInt()?.getDp()?.let {
            transitionValues.values[PROP_NAME] = it
        }
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // No animation is created when the view is absent from either scene.
        if (startValues == null || endValues == null) return null
        val startSize = startValues.values[PROP_NAME] as Int
        val endSize = endValues.values[PROP_NAME] as Int
        (endValues.view as TextView).apply { gravity = Gravity.START or Gravity.TOP }
        // ObjectAnimator resolves "textSize" to TextView.setTextSize(float) and calls it on every
        // frame. The gravity set just above applies before the first frame.
        return ObjectAnimator.ofFloat(endValues.view, "textSize", startSize.toFloat(), endSize.toFloat())
    }
}
