/*
 * Frames its content with a shadow drawable that reaches past its own bounds. Each constructor
 * reads shadowType from the PulsCardView styleable, default 0, then calls initialize. initialize
 * adds a full-size shadow child pushed outward by equal negative margins on all sides.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx

class PulsCardView : FrameLayout {

    private var shadowType: Int = 0
    private var shadowView: View? = null

    constructor(context: Context) : super(context) {
        this.initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PulsCardView, 0, 0)
        this.shadowType = a.getInt(R.styleable.PulsCardView_shadowType, this.shadowType)
        a.recycle()

        this.initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PulsCardView, defStyleAttr, 0)
        this.shadowType = a.getInt(R.styleable.PulsCardView_shadowType, this.shadowType)
        a.recycle()

        this.initialize()
    }

    private fun initialize() {
        if (this.shadowView == null) {
            // Clipping is off so the shadow can draw outside this view; because it is added in the
            // constructor, it comes before children inflated later and so draws beneath them.
            this.setClipChildren(false)
            this.shadowView = View(this.context)
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // shadowType 1 uses square_card_shadow with 38.getPx() of outward margin; any other
            // value uses card_shadow with 30.getPx().
            if (this.shadowType == 1) {
                val margin = 38.getPx() * -1
                params.setMargins(margin, margin, margin, margin)
                shadowView?.setBackgroundResource(R.drawable.square_card_shadow)
            } else {
                val margin = 30.getPx() * -1
                params.setMargins(margin, margin, margin, margin)
                shadowView?.setBackgroundResource(R.drawable.card_shadow)
            }

            shadowView?.layoutParams = params



            this.addView(this@PulsCardView.shadowView)
        }

    }
}
