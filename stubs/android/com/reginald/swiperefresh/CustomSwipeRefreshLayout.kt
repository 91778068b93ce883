// Stand-in for the CustomSwipeRefreshLayout library, which no package registry here serves. A
// layout around one content view: pulling the content down when it is scrolled to its top reveals
// the head view set by setCustomHeadview. Released past the trigger distance, the head view stays
// shown and the listener is called; refreshComplete hides it again after the complete timeout. A
// head view that is a CustomSwipeRefreshHeadLayout is told each change of state.
package com.reginald.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    interface CustomSwipeRefreshHeadLayout {
        fun onStateChange(currentState: State?, lastState: State?)
    }

    /** NORMAL at rest or pulled short of the trigger distance, READY pulled past it. */
    enum class State { NORMAL, READY, REFRESHING, COMPLETE }

    private var headView: View? = null
    private var refreshListener: OnRefreshListener? = null
    private var refreshCompleteTimeout = 1000L
    private var triggerDistance = dpToPx(64)
    private var state = State.NORMAL
    private var offset = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastY = 0f
    private var dragging = false

    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== headView }

    fun setCustomHeadview(view: View) {
        headView?.let { removeView(it) }
        headView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setRefreshCompleteTimeout(timeout: Int) {
        refreshCompleteTimeout = timeout.toLong()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    /** The pull, in dp, past which a release starts a refresh. */
    fun setTriggerDistance(distance: Int) {
        triggerDistance = dpToPx(distance)
    }

    fun refreshComplete() {
        if (state != State.REFRESHING) return
        setState(State.COMPLETE)
        postDelayed({
            setState(State.NORMAL)
            moveTo(0)
        }, refreshCompleteTimeout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        content?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        )
        headView?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop + offset
        content?.let { it.layout(paddingLeft, top, paddingLeft + it.measuredWidth, top + it.measuredHeight) }
        headView?.let { it.layout(0, top - it.measuredHeight, it.measuredWidth, top) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> startDragIfPulled(ev)
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> if (dragging || startDragIfPulled(ev)) {
                // Half the finger's travel, so the pull feels resisted.
                moveTo(maxOf(0, offset + ((ev.y - lastY) / 2).toInt()))
                lastY = ev.y
                setState(if (offset >= triggerDistance) State.READY else State.NORMAL)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (state == State.READY) {
                    setState(State.REFRESHING)
                    moveTo(headView?.measuredHeight ?: triggerDistance)
                    refreshListener?.onRefresh()
                } else {
                    moveTo(0)
                }
            }
        }
        return true
    }

    /** A pull starts when the finger moves down past the slop while the content is at its top. */
    private fun startDragIfPulled(ev: MotionEvent): Boolean {
        if (!dragging && state == State.NORMAL && ev.y - lastY > touchSlop &&
            content?.canScrollVertically(-1) != true
        ) {
            dragging = true
            lastY = ev.y
        }
        return dragging
    }

    private fun setState(newState: State) {
        if (newState == state) return
        val lastState = state
        state = newState
        (headView as? CustomSwipeRefreshHeadLayout)?.onStateChange(newState, lastState)
    }

    private fun moveTo(newOffset: Int) {
        offset = newOffset
        requestLayout()
    }

    private fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()
}
