/*
 * Declares a callback that receives the position of a clicked card.
 */
package com.wellevia.lightversion.v2.ui.addons.devices

interface CardClickListener {
    fun onClick(pos: Int)
}
