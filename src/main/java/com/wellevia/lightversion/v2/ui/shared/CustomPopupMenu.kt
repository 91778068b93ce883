/*
 * Shows a menu as an overlay on the activity's root view, placed next to a target view or
 * rectangle. show inflates the overlay binding and the caller's menu layout, hides the listed
 * children, and sizes an anchor view to the target's rectangle. It picks a side from the space
 * around the target and the menu's measured width, then constrains the menu to the anchor on that
 * side. The overlay is then added and faded in, and tapping an item or the overlay fades it out
 * and removes it.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.PopupMenuBinding

/**
 * invisibleViewIds are looked up inside the inflated content layout, and onItemClicked receives
 * the tapped child's index and view id.
 */
class CustomPopupMenu(val activity: Activity,
                      private @LayoutRes val contentLayoutId: Int,
                      private val invisibleViewIds: List<Int>? = null,
                      private val onItemClicked: ((position: Int, itemId: Int) -> Unit)? = null) {
    /**
     * The decor view's root as a ViewGroup, or null if it is not one; the overlay is added to it
     * and removed from it.
     */
    private val rootView by lazy { activity.window.decorView.rootView as? ViewGroup}
    private val layoutInflater by lazy { LayoutInflater.from(activity)}
    /**
     * Binding of the overlay from the latest show call; it is replaced on every show and read by
     * both animation helpers.
     */
    private var popupMenu: PopupMenuBinding? = null


    fun show(targetView: View) {
        val rect = Rect()
        // The global visible rect holds the visible part of the target in root-level coordinates,
        // which the overlay reproduces through the anchor's margins.
        targetView.getGlobalVisibleRect(rect)
        show(rect)
    }

    fun show(targetRect: Rect){
        popupMenu = PopupMenuBinding.inflate(layoutInflater, rootView, false)
        popupMenu!!.backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The container is passed only to build layout params; the menu is attached by the addView
        // below.
        val menuItems = layoutInflater.inflate(contentLayoutId,popupMenu!!.menuContainer, false) as ViewGroup
        // Hidden children become GONE, so they take no space but keep their child indices.
        invisibleViewIds?.forEach {
            menuItems.findViewById<View?>(it)?.apply {
                visibility = View.GONE
            }
        }
        popupMenu!!.menuContainer.addView(menuItems)
        // A measure spec of 0 means UNSPECIFIED, so measuredWidth is the menu's natural width,
        // which the overflow checks need before any layout pass.
        popupMenu!!.menuContainer.measure(0,0)
        val itemCount = menuItems.childCount
        // The reported position is the raw child index, so GONE children still use up numbers:
        // hiding child 1 makes the second visible item report 2.
        for (i in 0 until itemCount){
            menuItems.getChildAt(i).setOnClickListener {
                onItemClicked?.invoke(i, it.id)
                hideAnimated()
            }
        }
        val location = IntArray(2)
        location[0] = targetRect.left
        location[1] = targetRect.top
        // The top and left margins put the anchor at the target's coordinates, and its size
        // matches the target, so the menu has edges to attach to.
        val params = popupMenu!!.anchorView.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(location[0], location[1], 0, 0)
        params.width = targetRect.width()
        params.height = targetRect.height()
        popupMenu!!.anchorView.layoutParams = params
        val holeRect = Rect(location[0], location[1], location[0] + targetRect.width(), location[1]+ targetRect.height())
        // HoleBackground receives the same target rectangle and the popup background color.
        popupMenu!!.backgroundView.background = HoleBackground(holeRect, ContextCompat.getColor(activity, R.color.popup_menu_background))
        // A tap on the overlay that no menu item handles closes the menu.
        popupMenu!!.root.setOnClickListener{ hideAnimated() }

        // Show the menu on the side with more room, or sideways if it would run off the screen
        val topPosition = holeRect.top
        val bottomPosition = rootView!!.height - holeRect.bottom
        val menuRightPosition = holeRect.left + holeRect.width() / 2 + popupMenu!!.menuContainer.measuredWidth / 2
        val isOverScreenHorizontally = menuRightPosition > rootView!!.width
        val menuLeftPosition = holeRect.right - holeRect.width() / 2 - popupMenu!!.menuContainer.measuredWidth / 2
        val isOverScreenToLeft = menuLeftPosition < 0

        // Example: in a 1080x2000 root with a 100x100 target at left 900, top 1500, topPosition
        // 1500 beats bottomPosition 400, so TOP is chosen. A 600-wide menu gives menuRightPosition
        // 900+50+300 = 1250 > 1080, so LEFT replaces it. The horizontal checks run last, and LEFT
        // wins when both edges overflow.
        var position = if(topPosition > bottomPosition) Position.TOP else Position.BOTTOM
        if(isOverScreenToLeft){
            position = Position.RIGHT
        }
        if(isOverScreenHorizontally){
            position = Position.LEFT
        }
        val bubbleDrawable = BubbleBackgroundDrawable(position)

        popupMenu!!.menuContainer.background = bubbleDrawable
        // Adds the bubble's arrowHeight, truncated to Int, on the side facing the target (BOTTOM
        // pads the top), so the items clear the arrow.
        popupMenu!!.menuContainer.setPadding(
            popupMenu!!.menuContainer.paddingLeft + (if(position == Position.RIGHT) bubbleDrawable.arrowHeight else 0).toInt(),
            popupMenu!!.menuContainer.paddingTop + (if(position == Position.BOTTOM) bubbleDrawable.arrowHeight else 0).toInt(),
            popupMenu!!.menuContainer.paddingRight + (if(position == Position.LEFT) bubbleDrawable.arrowHeight else 0).toInt(),
            popupMenu!!.menuContainer.paddingBottom + (if(position == Position.TOP) bubbleDrawable.arrowHeight else 0).toInt(),
        )
        val constraintSet = ConstraintSet()
        // Cloning keeps the layout's existing constraints and only adds the connections below. For
        // TOP and BOTTOM, start and end both tie to the anchor, which centers the menu
        // horizontally on it; LEFT and RIGHT center it vertically.
        constraintSet.clone(popupMenu!!.root)
        when(position) {
            Position.TOP -> {
                constraintSet.connect(R.id.menuContainer, ConstraintSet.START, R.id.anchorView, ConstraintSet.START)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.END, R.id.anchorView, ConstraintSet.END)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.BOTTOM, R.id.anchorView, ConstraintSet.TOP)
            }
            Position.BOTTOM -> {
                constraintSet.connect(R.id.menuContainer, ConstraintSet.START, R.id.anchorView, ConstraintSet.START)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.END, R.id.anchorView, ConstraintSet.END)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.TOP, R.id.anchorView, ConstraintSet.BOTTOM)
            }
            Position.LEFT -> {
                constraintSet.connect(R.id.menuContainer, ConstraintSet.TOP, R.id.anchorView, ConstraintSet.TOP)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.BOTTOM, R.id.anchorView, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.END, R.id.anchorView, ConstraintSet.START)
            }
            Position.RIGHT -> {
                constraintSet.connect(R.id.menuContainer, ConstraintSet.TOP, R.id.anchorView, ConstraintSet.TOP)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.BOTTOM, R.id.anchorView, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.menuContainer, ConstraintSet.START, R.id.anchorView, ConstraintSet.END)
            }

        }
        constraintSet.applyTo(popupMenu!!.root)
        showAnimated()
    }

    private fun showAnimated() {
        // The overlay is attached only here, after its constraints are applied, and then fades in
        // over 500 ms.
        rootView?.addView(popupMenu?.root)
        val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
        }
        popupMenu?.root?.startAnimation(fadeInAnimation)
    }

    private fun hideAnimated() {
        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    // Removal waits for the fade-out to end, so the overlay stays visible while it
                    // fades.
                    override fun onAnimationEnd(animation: Animation?) {
                        rootView?.removeView(popupMenu?.root)
                    }
                })
        }
        popupMenu?.root?.startAnimation(fadeOutAnimation)
    }

    enum class Position {
        TOP, LEFT, RIGHT, BOTTOM
    }
}
