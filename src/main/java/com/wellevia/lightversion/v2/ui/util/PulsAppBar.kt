/*
 * App bar that inflates its own content binding and takes title, back button, menu bar, title
 * transition name and an attached list id from XML attributes. Visibility flags and click
 * callbacks write straight to the bound views, so bindings must exist before they are set, which
 * is why init inflates first. With an attached list, the bar raises its elevation as that list
 * scrolls, so a shadow fades in.
 */
package com.wellevia.lightversion.v2.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ActionBarContentBinding
import com.wellevia.lightversion.ui.extentions.getPx
import timber.log.Timber

class PulsAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var showBackBtn: Boolean = true
        set(value) {
            // GONE also frees the button's layout space; the setter runs from init too, so the XML
            // value is applied there.
            bindings.ivBackBtn.visibility = if (value == false) GONE else VISIBLE
            field = value
        }
    var showMinimizeBtn: Boolean = true
        set(value) {
            bindings.btnMinimize.visibility = if (value == false) GONE else VISIBLE
            field = value
        }
    var showMenuBar: Boolean = true
        set(value) {
            bindings.menuContainer.visibility = if (value == false) GONE else VISIBLE
            field = value
        }
    var titleTransitionName: String
        get() = bindings.tvTitle.transitionName
        set(value) {
            bindings.tvTitle.transitionName = value
        }

    var onBackBtnClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment replaces the listener; assigning null leaves one that does nothing.
            bindings.ivBackBtn.setOnClickListener {
                value?.invoke()
            }
        }
    var onInfoMenuItemClicked: (() -> Unit)? = null
        set(value) {
            field = value
            bindings.ivInfo.setOnClickListener {
                value?.invoke()
            }
        }


    lateinit var bindings: ActionBarContentBinding
    var attachedRv: Int = 0

    init {
        val inflater = LayoutInflater.from(context)
        bindings = ActionBarContentBinding.inflate(inflater, this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PulsAppBar)

        setTitle(ta.getString(R.styleable.PulsAppBar_abTitle) ?: "")
        showBackBtn = (ta.getBoolean(R.styleable.PulsAppBar_abShowBackBtn, true))
        showMenuBar = (ta.getBoolean(R.styleable.PulsAppBar_abShowMenuBar, true))
        titleTransitionName =
            (ta.getString(R.styleable.PulsAppBar_abTitleTransitionName) ?: "toolbarTitle")

        // 0 means no attached list, and onAttachedToWindow then skips the shadow setup.
        attachedRv = (ta.getResourceId(R.styleable.PulsAppBar_abAttachedRv, 0))


        ta.recycle()
        clipChildren = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (attachedRv != 0) {
            // The lookup starts at the root view, so the list can sit anywhere in the same window
            // hierarchy.
            val rv: RecyclerView = rootView.findViewById(attachedRv)
            attachShadowToScroll(rv)
        }
    }

    fun setTitle(title: String) {
        bindings.tvTitle.text = title
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun attachShadowToScroll(rv: RecyclerView, threshold: Int = 30.getPx(), maxElevation: Int = 4.getPx()) {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scrollY = recyclerView.computeVerticalScrollOffset()
                if (scrollY > threshold) {
                    elevation = maxElevation.toFloat()
                } else {
                    // Elevation grows linearly: with threshold 30 and maxElevation 4, an offset of
                    // 15 gives 2, and past 30 it stays at 4.
                    elevation = maxElevation * (1f * scrollY / threshold)
                    invalidate()
                }

            }
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Timber.d("w= $w, h= $h, oldw= $oldw, oldh= $oldh");
        // PADDED_BOUNDS shapes the outline, and so the elevation shadow, from the bounds minus
        // padding.
        outlineProvider = ViewOutlineProvider.PADDED_BOUNDS
    }


}
