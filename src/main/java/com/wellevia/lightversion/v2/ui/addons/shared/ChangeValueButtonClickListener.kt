/*
 * Callback with no arguments, signalling that an amount has changed.
 */
package com.wellevia.lightversion.v2.ui.addons.shared

interface ChangeValueButtonClickListener {

    fun onAmountChanged()
}
