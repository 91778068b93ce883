package com.wellevia.lightversion.v2.ui.compose

/**
 * Vertical placement choices for a custom dialog; only these two exist.
 */
enum class CustomDialogPosition {
    BOTTOM,
    TOP;
}
