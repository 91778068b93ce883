package com.wellevia.lightversion.v2.ui.compose

import android.view.Gravity
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Vertical placement choices for a custom dialog; only these two exist.
 */
enum class CustomDialogPosition {
    BOTTOM,
    TOP;
}

/**
 * Used on a Dialog's content: moves the dialog window to the top or bottom of the screen, offset
 * from that edge. Outside a dialog it changes nothing.
 */
fun Modifier.customDialogModifier(position: CustomDialogPosition, offset: Dp) = composed {
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window
    val offsetPx = with(LocalDensity.current) { offset.roundToPx() }
    SideEffect {
        window?.let {
            it.setGravity((if (position == CustomDialogPosition.TOP) Gravity.TOP else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL)
            it.attributes = it.attributes.apply { y = offsetPx }
        }
    }
    this
}
