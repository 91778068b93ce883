/*
 * Supplies a ConstraintLayout that CustomSwipeRefreshLayout can use as its header. All three
 * constructors call initialize, which does no setup, and the state changes the layout reports
 * through onStateChange do not alter the view.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.reginald.swiperefresh.CustomSwipeRefreshLayout

class SwipeToRefreshHeaderView : ConstraintLayout, CustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout {
    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {

    }

    override fun onStateChange(currentState: CustomSwipeRefreshLayout.State?, lastState: CustomSwipeRefreshLayout.State?) {

    }


}
