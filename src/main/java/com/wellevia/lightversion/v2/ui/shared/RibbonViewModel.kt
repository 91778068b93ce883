/*
 * Tints one ribbon drawable and sets it as a TextView's background, with the color chosen by which
 * flag is set.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.wellevia.lightversion.R

class RibbonViewModel {

    fun configureRibbonFor(view: TextView, isRedo: Boolean = false, isWarranty: Boolean = false,
                           isMember: Boolean = false, isFollowup: Boolean = false
    ) {

        // Flags are checked in the order followup, redo, warranty, member, so isRedo and isMember
        // together give #FFA9A3. With no flag set it returns without touching the current
        // background.
        val hexColor = when {
            isFollowup -> "#A3E3FF"
            isRedo -> "#FFA9A3"
            isWarranty -> "#E1A3FF"
            isMember -> "#FFD9A3"
            else -> return
        }

        val icon: Drawable = AppCompatResources.getDrawable(view.context, R.drawable.ic_member_ribbon) ?: return
        val wrappedDrawable = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(hexColor))
        view.background = wrappedDrawable
    }
}
